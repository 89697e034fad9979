// Stand-in for swim.structure's Attr: an attribute such as @avroAssembler, with no value.
package swim.structure;

public class Attr extends Slot {

  Attr(String key) {
    super(Text.from(key), Value.ABSENT);
  }

  @Override
  public String toString() {
    return "@" + key.stringValue(null);
  }
}
