/*
 * Converts Avro generic data into Swim structure values by dispatching on the runtime type of each
 * object. Records become one slot per field, maps become key-value slots, and generic arrays
 * become positional items. Java arrays are molded through a built-in Swim form for their component
 * type. Strings, enum symbols and fixed values become text or data values. Each nested value
 * passes back through genericObjectStructure, so the conversion follows the full depth of the Avro
 * data.
 */
package nstream.adapter.avro;

import java.util.Map;

import org.apache.avro.Schema;
import org.apache.avro.generic.GenericArray;
import org.apache.avro.generic.GenericEnumSymbol;
import org.apache.avro.generic.GenericFixed;
import org.apache.avro.generic.GenericRecord;

import swim.structure.Form;
import swim.structure.Record;
import swim.structure.Text;
import swim.structure.Value;

public final class Avro {

  private Avro(){

  }

  /**
   * The byte[] check comes before the isArray branch, so raw bytes go straight to Value.fromObject
   * instead of being molded element by element. Avro Utf8 strings are CharSequence and so become
   * Text.
   */
  public static Value genericObjectStructure(Object o) {
    if (o == null || o instanceof byte[]) {
      return Value.fromObject(o);
    } else if (o instanceof GenericRecord) {
      return genericRecordStructureHeadless((GenericRecord) o);
    } else if (o instanceof GenericEnumSymbol || o instanceof CharSequence) {
      return Text.from(o.toString());
    } else if (o.getClass().isArray()) {
      return moldSimpleArray(o, o.getClass().getComponentType());
    } else if (o instanceof GenericArray) {
      return moldGenericArray((GenericArray) o);
    } else if (o instanceof Map) {
      return moldMap((Map) o);
    } else if (o instanceof GenericFixed) {
      return Value.fromObject(((GenericFixed) o).bytes());
    } else {
      return Value.fromObject(o);
    }
  }

  /**
   * Slot order follows the schema's field order, so a record {a: "x", b: 1} yields slot a then
   * slot b. No attribute naming the schema is added.
   */
  public static Record genericRecordStructureHeadless(GenericRecord gr) {
    Schema schema = gr.getSchema();
    Record result = Record.create(schema.getFields().size());
    for (Schema.Field field : schema.getFields()) {
      String name = field.name();
      result.slot(name, genericObjectStructure(gr.get(name)));
    }
    return result;
  }

  /**
   * Form.forBuiltin gives a form only for component types Swim knows, such as int for an int[].
   * For any other type a warning is printed and null is returned.
   */
  private static Value moldSimpleArray(Object o, Class<?> componentType) {
    Form<?> componentForm = Form.forBuiltin(componentType);
    if (componentForm != null) {
      return Form.forArray(componentType, componentForm).mold(o).toValue();
    } else {
      System.out.println("[WARN] cannot mold array of type " + componentType);
      return null;
    }
  }

  private static Value moldGenericArray(GenericArray<?> o) {
    Record result = Record.create(o.size());
    // Elements become positional items in array order.
    o.forEach(v -> result.item(genericObjectStructure(v)));
    return result;
  }

  private static Value moldMap(Map<?, ?> o) {
    Record result = Record.create(o.size());
    for (Map.Entry<?,?> entry : o.entrySet()) {
      // Keys are converted the same way as values, so a Utf8 map key becomes a Text slot key.
      result = result.slot(genericObjectStructure(entry.getKey()), genericObjectStructure(entry.getValue()));
    }
    return result;
  }

}
