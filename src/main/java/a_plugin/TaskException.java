/*
 * A checked exception whose three constructors pass a message, a cause or both directly to
 * Exception.
 */
package a_plugin;

public class TaskException extends Exception {

	public TaskException(final String message) {
		super(message);
	}

	public TaskException(final String message, final Throwable cause) {
		super(message, cause);
	}

	public TaskException(final Throwable cause) {
		super(cause);
	}
}
