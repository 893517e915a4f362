/*
 * Unchecked exception whose constructor ignores its arguments, so it carries no message.
 */
package a_plugin;

public final class InvalidStateError extends IllegalStateException {
    public InvalidStateError(Connection context, int i, long j) {
    }
}
