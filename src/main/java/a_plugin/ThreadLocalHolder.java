/*
 * Holds one static ThreadLocal, giving each thread its own stored value.
 */
package a_plugin;

public abstract class ThreadLocalHolder {
    public static final ThreadLocal storage = new ThreadLocal();
}
