/*
 * Declares encoding, decoding and encoded-size methods, each taking a context, on top of
 * ClassProvider.
 */
package a_plugin;

public interface ValueCodec extends ClassProvider {

    CodecValue encodeValue(Object value, CodecValue context);

    CodecValue decodeValue(Object value, DataKey context);

    long getEncodedSize(Object value, CodecValue context);

}
