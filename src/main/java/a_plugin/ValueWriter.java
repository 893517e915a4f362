/*
 * Declares a single write of an int value to a WriteTarget, which may throw IOException.
 */
package a_plugin;

import java.io.IOException;

public interface ValueWriter {
    void write(WriteTarget target, int value) throws IOException;
}
