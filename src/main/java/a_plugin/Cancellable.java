/*
 * Single-method contract for anything that can be cancelled.
 */
package a_plugin;

public interface Cancellable {
    void cancel();
}
