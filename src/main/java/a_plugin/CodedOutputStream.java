/*
 * Base for encoders of the Protocol Buffers wire format. Static helpers work out how many bytes a
 * tag, varint, string or length-delimited field will take, and subclasses implement the write
 * methods that emit them. The sizes must match what the writers produce, which is why
 * computeStringSizeNoTag and writeStringUnchecked both fall back to getBytes for ill-formed text.
 * useUnsafe is fixed once from UnsafeSupport when the class loads.
 */
package a_plugin;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class CodedOutputStream extends ByteOutput {
    public static final Logger LOGGER;
    public static final boolean useUnsafe;
    public ActionHandler output;

    static {
        LOGGER = Logger.getLogger(CodedOutputStream.class.getName());
        useUnsafe = UnsafeSupport.available;
    }

    public static int computeLengthDelimitedSize(int fieldNumber, ByteSequence bytes) {
        // The size is the length prefix plus the payload plus the tag, so field 1 with 5 bytes
        // gives 1 + 5 + 1 = 7.
        return CodedOutputStream.computeUInt32SizeNoTag(bytes.size()) + bytes.size() + CodedOutputStream.computeTagSize(fieldNumber);
    }

    public static int computeMessageSizeNoTag(LazyMessageField field) {
        int size;
        // A non-null list wins over bytes, and bytes win over source. With none of them the size
        // is 0, and the field costs only its one-byte zero length prefix.
        if(field.list != null) {
            size = field.list.size();
        }
        else if(field.bytes == null) {
            size = field.source == null ? 0 : ((SizedMessage)field.source).computeSize(null);
        }
        else {
            size = field.bytes.size();
        }
        return CodedOutputStream.computeUInt32SizeNoTag(size) + size;
    }

    public static int computeStringSizeNoTag(String s) {
        int length;
        try {
            length = Utf8Length.computeUtf8Length(s);
        }
        catch(IllFormedUtf16Exception e) {
            // Ill-formed UTF-16 makes the exact counter throw, so the length is taken from
            // getBytes, which is the same encoding that writeStringUnchecked writes.
            length = s.getBytes(Encodings.UTF_8).length;
        }
        return CodedOutputStream.computeUInt32SizeNoTag(length) + length;
    }

    public static int computeTagSize(int fieldNumber) {
        // The three low bits stay zero and never change the varint length. Field 15 (tag value
        // 120) needs 1 byte and field 16 (tag value 128) needs 2.
        return CodedOutputStream.computeUInt32SizeNoTag(fieldNumber << 3);
    }

    // Number of 7-bit groups needed to encode the value.
    public static int computeUInt32SizeNoTag(int value) {
        // The shift applies to the whole difference. Value 0 gives (352 - 288) >>> 6 = 1, 127
        // gives (352 - 225) >>> 6 = 1, 128 gives (352 - 216) >>> 6 = 2, and any negative value has
        // no leading zeros and gives 352 >>> 6 = 5.
        return (352 - Integer.numberOfLeadingZeros(value) * 9 >>> 6);
    }

    public static int computeUInt64SizeNoTag(long value) {
        // The 64-bit form uses the same formula: 0 gives (640 - 576) >>> 6 = 1, and a negative
        // value gives 640 >>> 6 = 10.
        return (640 - Long.numberOfLeadingZeros(value) * 9 >>> 6);
    }

    public abstract void writeBool(int fieldNumber, boolean value) throws IOException;

    public abstract void writeByteArray(int fieldNumber, byte[] value) throws IOException;

    public abstract void writeBytes(int fieldNumber, ByteSequence value) throws IOException;

    public abstract void writeBytesNoTag(ByteSequence value) throws IOException;

    public abstract void writeEnum(int fieldNumber, int value) throws IOException;

    public abstract void writeFixed32NoTag(int value) throws IOException;

    public abstract void writeFixed64(int fieldNumber, long value) throws IOException;

    public abstract void writeFixed64NoTag(long value) throws IOException;

    public abstract void writeGroup(int fieldNumber, ProtoMessage message, MessageSchema schema) throws IOException;

    public abstract void writeGroupNoTag(ProtoMessage message) throws IOException;

    public abstract void writeInt32(int fieldNumber, int value) throws IOException;

    public abstract void writeInt32NoTag(int value) throws IOException;

    public abstract void writeMessage(int fieldNumber, ProtoMessage message) throws IOException;

    public abstract void writeMessageSetItem(int fieldNumber, ByteSequence value) throws IOException;

    public abstract void writeRawByte(byte value) throws IOException;

    public abstract void writeSFixed32(int fieldNumber, int value) throws IOException;

    public abstract void writeString(int fieldNumber, String value) throws IOException;

    public abstract void writeStringNoTag(String value) throws IOException;

    public final void writeStringUnchecked(String s, IllFormedUtf16Exception cause) throws IOException {
        // The warning is logged with its cause on every call, before any bytes are written.
        CodedOutputStream.LOGGER.log(Level.WARNING, "Converting ill-formed UTF-16. Your Protocol Buffer will not round trip correctly!", cause);
        byte[] bytes = s.getBytes(Encodings.UTF_8);
        try {
            this.writeUInt32NoTag(bytes.length);
            this.writeRaw(0, bytes.length, bytes);
        }
        catch(IndexOutOfBoundsException e) {
            throw new OutOfSpaceException(e);
        }
    }

    public abstract void writeUInt32(int fieldNumber, int value) throws IOException;

    public abstract void writeUInt32NoTag(int value) throws IOException;

    public abstract void writeUInt64(int fieldNumber, long value) throws IOException;

    public abstract void writeUInt64NoTag(long value) throws IOException;
}
