// Does the ingress host's part: settings, then assemblers, then Avro binary input, then printed Values.
package nstream.adapter.avro;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.avro.Schema;
import org.apache.avro.SchemaBuilder;
import org.apache.avro.generic.GenericDatumReader;
import org.apache.avro.generic.GenericDatumWriter;
import org.apache.avro.generic.GenericRecord;
import org.apache.avro.io.DecoderFactory;
import org.apache.avro.io.EncoderFactory;

import swim.structure.Record;
import swim.structure.Text;
import swim.structure.Value;

public class AvroExample {

  /**
   * Uses each Avro type once: string, int, long, boolean, enum, array, map, nested record, bytes,
   * a 2-byte fixed, and an optional string, which SchemaBuilder makes a union of null and string
   * with a null default.
   */
  static final Schema SCHEMA = SchemaBuilder.record("R").fields().requiredString("s").requiredInt("i")
      .requiredLong("l").requiredBoolean("b").name("e").type().enumeration("E").symbols("A", "B").noDefault()
      .name("a").type().array().items().intType().noDefault().name("m").type().map().values().intType().noDefault()
      .name("n").type().record("N").fields().requiredInt("x").endRecord().noDefault().requiredBytes("y")
      .name("f").type().fixed("F").size(2).noDefault().optionalString("u").endRecord();
  /**
   * Single quotes avoid escaping, and record() turns them into double quotes; Avro's JSON encoding
   * writes bytes and fixed as strings of one character per byte, so 'cd' fills the 2-byte fixed F
   * exactly.
   */
  static final String ONE = "{'s':'one','i':1,'l':3,'b':true,'e':'B','a':[1,2],'m':{'k':5},'n':{'x':4},"
      + "'y':'ab','f':'cd','u':null}";

  static GenericRecord record(String json) throws IOException {
    // Passing null as the reuse object makes a new record on each call, so two can be changed
    // below without touching one.
    return new GenericDatumReader<GenericRecord>(SCHEMA)
        .read(null, DecoderFactory.get().jsonDecoder(SCHEMA, json.replace('\'', '"')));
  }

  static byte[] encode(GenericRecord record) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The direct encoder writes unbuffered into out, so toByteArray already holds every byte
    // without a flush.
    new GenericDatumWriter<GenericRecord>(SCHEMA).write(record, EncoderFactory.get().directBinaryEncoder(out, null));
    return out.toByteArray();
  }

  static Value settings(String head) {
    // The head attribute names the assembler kind, and AvroTest shows which heads
    // SwimAvroAssembler accepts.
    return Record.create(2).attr(head).slot("schema", Text.from(SCHEMA.toString()));
  }

  public static void main(String[] args) throws IOException {
    Value settings = settings("avroAssembler");
    SwimAvroAssembler assembler = new SwimAvroAssembler(settings);
    System.out.println(assembler.contentType());
    GenericRecord one = record(ONE);
    GenericRecord two = record(ONE);
    two.put("s", "two");
    // A non-null u takes the string branch of the union, unlike the null in one.
    two.put("u", "z");
    System.out.println(assembler.assembleBytes(encode(one)));
    System.out.println(assembler.assembleStream(new ByteArrayInputStream(encode(two))));
    System.out.println(new GenericRecordAssembler(settings).assemble(one));
  }
}
