/*
 * Consumer of one object whose accept may throw ClassNotFoundException or InterruptedException.
 */
package a_plugin;

public interface ThrowingConsumer {
    void accept(Object obj) throws ClassNotFoundException, InterruptedException;
}
