/*
 * Adapts the common ingress value assembler to Avro records that were decoded upstream, turning
 * each record into a Swim record of its fields.
 */
package nstream.adapter.avro;

import nstream.adapter.common.ingress.ValueAssembler;

import org.apache.avro.generic.GenericRecord;

import swim.structure.Value;

public class GenericRecordAssembler extends ValueAssembler<GenericRecord> {

    public GenericRecordAssembler(Value settings) {
        super(settings);
    }

    @Override
    public Value assemble(GenericRecord raw) {
        return Avro.genericRecordStructureHeadless(raw);
    }
}
