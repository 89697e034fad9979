// Stand-in for swim.structure's Record: an ordered list of items.
package swim.structure;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class Record extends Value {

  final List<Value> items = new ArrayList<>();

  Record() {
    super(null);
  }

  /**
   * initialSize is ignored in this stub; in Swim it only sizes the new record's storage.
   */
  public static Record create(int initialSize) {
    return new Record();
  }

  public Record attr(String key) {
    items.add(new Attr(key));
    return this;
  }

  public Record slot(String key, Value value) {
    return slot(Text.from(key), value);
  }

  public Record slot(Value key, Value value) {
    items.add(new Slot(key, value));
    return this;
  }

  public Record item(Value value) {
    items.add(value);
    return this;
  }

  @Override
  public Value head() {
    return items.isEmpty() ? ABSENT : items.get(0);
  }

  @Override
  public Value get(String key) {
    return items.stream().filter(item -> key.equals(item.key().stringValue(null))).findFirst()
        .map(Value::toValue).orElse(ABSENT);
  }

  @Override
  public String toString() {
    return items.stream().map(String::valueOf).collect(Collectors.joining(",", "{", "}"));
  }
}
