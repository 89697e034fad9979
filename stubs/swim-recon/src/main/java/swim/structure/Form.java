// Stand-in for swim.structure's Form: molds Java objects and arrays into values.
package swim.structure;

import java.lang.reflect.Array;

public interface Form<T> {

  Value mold(T object);

  static <T> Form<T> forBuiltin(Class<?> type) {
    // This stub gives null for ByteBuffer, which the library builds in.
    boolean builtin = type.isPrimitive() || Number.class.isAssignableFrom(type)
        || type == Boolean.class || type == String.class;
    return builtin ? Value::fromObject : null;
  }

  static <T> Form<T> forArray(Class<?> itemType, Form<?> itemForm) {
    return array -> {
      Record record = Record.create(Array.getLength(array));
      for (int i = 0; i < Array.getLength(array); i++) {
        record.item(((Form<Object>) itemForm).mold(Array.get(array, i)).toValue());
      }
      return record;
    };
  }
}
