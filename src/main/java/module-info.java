/**
 * Exports and opens the Avro adapter package, and passes the Avro, Swim and common adapter modules
 * on transitively.
 */
module nstream.adapter.avro {
    requires transitive org.apache.avro;
    requires com.fasterxml.jackson.core;
    requires transitive swim.api;
    requires transitive swim.recon;
    requires transitive nstream.adapter.common;

    opens nstream.adapter.avro;
    exports nstream.adapter.avro;
}
