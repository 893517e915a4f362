/*
 * Packet consumer contract: initialise it with a timestamp mapper, an output and an id source,
 * then reset it or feed it flagged buffers.
 */
package a_plugin;

public interface PacketConsumer {

    void init(TimestampMapper timestampAdjusterRaw, TrackProvider extractorOutput, TrackIdSource idGenerator);

    void reset();

    void consume(int flags, ByteBuffer2 buffer) throws StreamParseException;
}
