/*
 * Reads and writes a fixed 24-byte binary header: two ints (major, minor), then two longs
 * (startTime, endTime), in DataOutputStream's big-endian format. writeTo and readFrom use the same
 * field order, so a header written and read back compares equal through equals and hashCode, which
 * both cover all four fields.
 */
package a_plugin;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class FileHeader {
    public final int major;
    public final int minor;
    public final long startTime;
    public final long endTime;

    public FileHeader(long startTime, long endTime, int major, int minor) {
        this.major = major;
        this.minor = minor;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public static FileHeader readFrom(File file) throws IOException {
        DataInputStream stream = new DataInputStream(new FileInputStream(file));
        try {
            int major = stream.readInt();
            int minor = stream.readInt();
            // Java evaluates arguments left to right, so the first long becomes startTime and the
            // second endTime, even though the constructor lists them before major and minor.
            return new FileHeader(stream.readLong(), stream.readLong(), major, minor);
        } finally {
            stream.close();
        }
    }

    public final void writeTo(File file) throws IOException {
        // The file is deleted first and then recreated by FileOutputStream. The result of delete
        // is ignored, so a file that does not exist yet is fine.
        file.delete();
        DataOutputStream dataoutputstream = new DataOutputStream(new FileOutputStream(file));
        try {
            dataoutputstream.writeInt(this.major);
            dataoutputstream.writeInt(this.minor);
            dataoutputstream.writeLong(this.startTime);
            dataoutputstream.writeLong(this.endTime);
        } finally {
            dataoutputstream.close();
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || !(other instanceof FileHeader)) {
            return false;
        }
        FileHeader otherFileHeader = (FileHeader) other;
        return this.minor == otherFileHeader.minor && this.startTime == otherFileHeader.startTime && this.major == otherFileHeader.major && this.endTime == otherFileHeader.endTime;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(new Object[]{Integer.valueOf(this.minor), Long.valueOf(this.startTime), Integer.valueOf(this.major), Long.valueOf(this.endTime)});
    }
}
