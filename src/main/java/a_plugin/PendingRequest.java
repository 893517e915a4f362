/*
 * A StatefulTask built with argument 1 that adds a mutable timeoutNanos field.
 */
package a_plugin;

public class PendingRequest extends StatefulTask {
    public long timeoutNanos;

    public PendingRequest() {
        super(1);
    }
}
