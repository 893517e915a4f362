/*
 * IllegalStateException with a message and cause; its static CODE is always zero.
 */
package a_plugin;

public final class IllegalStateWrapper extends IllegalStateException {

    public static final int CODE;

    static {
        CODE = 0;
    }

    public IllegalStateWrapper(String message, Throwable cause) {
        super(message, cause);
    }
}
