// Stand-in for swim.structure's Text: a string value.
package swim.structure;

public class Text extends Value {

  Text(String string) {
    super(string);
  }

  public static Text from(String string) {
    return new Text(string);
  }
}
