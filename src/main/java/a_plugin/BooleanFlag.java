/*
 * Wraps a boolean in an AtomicBoolean so that threads can read and change it atomically.
 */
package a_plugin;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BooleanFlag {
    public final AtomicBoolean value;

    public BooleanFlag(boolean initialValue) {
        this.value = new AtomicBoolean(initialValue);
    }
}
