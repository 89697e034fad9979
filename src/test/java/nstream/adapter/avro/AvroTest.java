/*
 * Checks that Avro binary built by AvroExample becomes the same record text whether given as
 * bytes, a stream or a string, or as a GenericRecord, with slots in schema order; that the
 * settings head must be an accepted assembler attribute; and how Java arrays turn into structures.
 */
package nstream.adapter.avro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

import swim.structure.Record;

class AvroTest {

  /**
   * The bytes and fixed fields print as % plus Base64 of their bytes, and the array prints as a
   * record of items.
   */
  static final String EXPECTED = "{\"s\":\"one\",\"i\":1,\"l\":3,\"b\":true,\"e\":\"B\",\"a\":{1,2},\"m\":{\"k\":5},"
      + "\"n\":{\"x\":4},\"y\":%YWI=,\"f\":%Y2Q=,\"u\":null}";

  @Test
  void decodesBinaryToSlotsInSchemaOrder() throws IOException {
    byte[] bytes = AvroExample.encode(AvroExample.record(AvroExample.ONE));
    SwimAvroAssembler assembler = new SwimAvroAssembler(AvroExample.settings("avroAssembler"));
    assertEquals(EXPECTED, assembler.assembleBytes(bytes).toString());
    assertEquals(EXPECTED, assembler.assembleStream(new ByteArrayInputStream(bytes)).toString());
    // Each byte of this encoding is below 0x80 (small zigzag numbers and ASCII text), so the
    // US-ASCII string keeps the bytes unchanged.
    assertEquals(EXPECTED, assembler.assemble(new String(bytes, "US-ASCII")).toString());
  }

  @Test
  void settingsMustBeHeadedByAnAssemblerAttr() {
    assertEquals("avro", new SwimAvroAssembler(AvroExample.settings("valueAssembler")).contentType());
    assertThrows(IllegalArgumentException.class, () -> new SwimAvroAssembler(AvroExample.settings("jsonAssembler")));
    assertThrows(IllegalArgumentException.class,
        () -> new SwimAvroAssembler(Record.create(1).slot("avroAssembler", Record.create(0))));
  }

  @Test
  void genericRecordAssemblerGivesSlotsInSchemaOrder() throws IOException {
    GenericRecordAssembler assembler = new GenericRecordAssembler(AvroExample.settings("avroAssembler"));
    assertEquals(EXPECTED, assembler.assemble(AvroExample.record(AvroExample.ONE)).toString());
  }

  @Test
  void javaArrays() {
    assertEquals("{1,2}", Avro.genericObjectStructure(new int[] {1, 2}).toString());
    assertEquals("%AQI=", Avro.genericObjectStructure(new byte[] {1, 2}).toString());
    assertNull(Avro.genericObjectStructure(new Object[] {1}));
  }
}
