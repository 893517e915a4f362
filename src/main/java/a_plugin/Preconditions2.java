/*
 * Helper that always throws IllegalArgumentException with the given message.
 */
package a_plugin;

public abstract class Preconditions2 {
    public static final void fail(String lessonName) {
        throw new IllegalArgumentException(lessonName);
    }
}
