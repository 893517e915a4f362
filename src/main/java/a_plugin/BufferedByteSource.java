/*
 * Extends ByteInput and ReadableByteChannel with buffered reading: integers of several widths,
 * strings by charset, length or line, byte strings, searches for bytes, option selection, peeking
 * and transfer into an output. buffer() exposes the underlying SegmentBuffer.
 */
package a_plugin;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedByteSource extends ByteInput, ReadableByteChannel {
    String readString(Charset charset);

    long indexOfBytes(ImmutableBytes bytes);

    String readLine();

    long transferTo(ByteOutput output);

    long indexOfAnyByte(ImmutableBytes bytes);

    int readIntLe();

    void readFullyTo(SegmentBuffer sink, long byteCount) throws EOFException;

    String readRemaining();

    short readShortLe() throws EOFException;

    SegmentBuffer buffer();

    boolean exhausted();

    int select(ByteStringOptions options);

    /**
     * Unlike request, which reports through its boolean result whether byteCount bytes can be had,
     * require returns nothing.
     */
    void require(long byteCount);

    ImmutableBytes readByteString(long byteCount);

    long readLongLe() throws EOFException;

    InputStream inputStream();

    PeekedSource peek();

    boolean rangeEquals(long offset, ImmutableBytes bytes);

    byte readByte();

    void readFully(byte[] sink) throws EOFException;

    int readInt();

    long readLong() throws EOFException;

    short readShort() throws EOFException;

    boolean request(long byteCount);

    void skip(long byteCount);

    String readStringOfLength(long byteCount);
}
