// Stand-in for swim.structure's Value (and Item): absent, or the number, boolean, string or bytes given.
package swim.structure;

import java.nio.ByteBuffer;
import java.util.Base64;

public class Value {

  static final Value ABSENT = new Value(null);

  final Object object;

  Value(Object object) {
    this.object = object;
  }

  public static Value fromObject(Object object) {
    if (object instanceof ByteBuffer) {
      ByteBuffer buffer = ((ByteBuffer) object).duplicate();
      object = new byte[buffer.remaining()];
      buffer.get((byte[]) object);
    }
    // Unlike the library, numbers and booleans stay plain Values here rather than becoming Num or
    // Bool.
    return object instanceof String ? Text.from((String) object) : object == null ? ABSENT : new Value(object);
  }

  public Value key() {
    return ABSENT;
  }

  public Value head() {
    return ABSENT;
  }

  public Value get(String key) {
    return ABSENT;
  }

  public String stringValue(String orElse) {
    return object instanceof String ? (String) object : orElse;
  }

  public Value toValue() {
    return this;
  }

  @Override
  public String toString() {
    if (object instanceof byte[]) {
      return "%" + Base64.getEncoder().encodeToString((byte[]) object);
    }
    return object instanceof String ? "\"" + object + "\"" : String.valueOf(object);
  }
}
