/*
 * Buffers bytes in memory and turns them into text decoded with the config's charset, dropping one
 * trailing carriage return byte.
 */
package a_plugin;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class CharsetAwareOutputStream extends ByteArrayOutputStream {
    public final LineReader config;

    public CharsetAwareOutputStream(LineReader config, int i) {
        super(i);
        this.config = config;
    }

    @Override
    public final String toString() {
        String str;
        byte[] bytes = this.buf;
        int length = this.count;
        // Drop a trailing carriage return.
        if (length > 0 && bytes[length - 1] == 13) {
            length--;
        }
        try {
            // Decoding by charset name forces the checked UnsupportedEncodingException; because
            // the name comes from an existing Charset, that exception is treated as impossible and
            // rethrown as an AssertionError.
            str = new String(bytes, 0, length, this.config.charset.name());
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
        return str;
    }
}
