/*
 * A CancellationException subclass with a shared DEFAULT instance whose message is null.
 */
package a_plugin;

import java.util.concurrent.CancellationException;

public final class CancellationSentinel extends CancellationException {
    public static final CancellationSentinel DEFAULT = new CancellationSentinel(null);

    public CancellationSentinel(String message) {
        super(message);
    }
}
