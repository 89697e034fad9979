// Stand-in for swim.structure's Slot: a keyed item of a Record.
package swim.structure;

public class Slot extends Value {

  final Value key;
  final Value value;

  Slot(Value key, Value value) {
    super(null);
    this.key = key;
    this.value = value;
  }

  @Override
  public Value key() {
    return key;
  }

  @Override
  public Value toValue() {
    return value;
  }

  @Override
  public String toString() {
    return key + ":" + value;
  }
}
