/*
 * Decodes raw Avro binary payloads into Swim values, using a schema taken from the assembler
 * settings. The constructor parses the schema once and builds a single datum reader that every
 * later call shares. Stream, byte and string input all go through assembleBytes, which reads one
 * record and hands it to Avro for conversion.
 */
package nstream.adapter.avro;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import nstream.adapter.common.ingress.ContentAssembler;

import org.apache.avro.Schema;
import org.apache.avro.generic.GenericDatumReader;
import org.apache.avro.generic.GenericRecord;
import org.apache.avro.io.Decoder;
import org.apache.avro.io.DecoderFactory;

import swim.structure.Attr;
import swim.structure.Value;

public class SwimAvroAssembler extends ContentAssembler {

    private final Schema schema;
    private final GenericDatumReader<GenericRecord> reader;

    public SwimAvroAssembler(Value settings) {
        super(settings);
        // Settings must start with an avroAssembler or valueAssembler attribute. Any other shape,
        // including settings with no head attribute, falls through to the exception below.
        if (settings.head() instanceof Attr) {
            String head = settings.head().key().stringValue(null);
            if ("avroAssembler".equals(head) || "valueAssembler".equals(head)) {
                String schemaStr = settings.get("schema").stringValue(null);
                if (schemaStr != null) {
                    // The schema text is parsed as Avro's JSON schema form.
                    schema = new Schema.Parser().parse(schemaStr);
                    reader = new GenericDatumReader<>(schema);
                } else {
                    schema = null;
                    reader = null;
                }
                return;
            }
        }

        throw new IllegalArgumentException("Invalid SwimAvroAssembler structure: " + settings);
    }

    public String contentType(){
        return "avro";
    }

    public Value assembleStream(InputStream decodedStream) throws IOException {
        // The whole stream is read into memory before decoding.
        return assembleBytes(decodedStream.readAllBytes());
    }

    public Value assembleBytes(byte[] bytes) {
        // The binary decoder reads a bare datum with no container-file header, using the
        // configured schema as the writer schema.
        Decoder decoder = DecoderFactory.get().binaryDecoder(bytes, null);
        try {
            return Avro.genericRecordStructureHeadless(reader.read(null, decoder));
        } catch (IOException e) {
            throw new RuntimeException("Failed to mold", e);
        }
    }

    @Override
    public Value assemble(String raw){
        // The string's UTF-8 bytes are decoded as Avro binary.
        return assembleBytes(raw.getBytes(StandardCharsets.UTF_8));
    }
}
