/*
 * ListenerSet entry that carries one mutable Listener reference.
 */
package a_plugin;

public final class ListenerHolder extends ListenerSet.Entry {
    public Listener listener;
}
