/*
 * Unchecked exception that optionally carries a message and holds no other state.
 */
package a_plugin;

public final class InternalException extends RuntimeException {
    public InternalException() {
    }

    public InternalException(String message) {
        super(message);
    }
}
