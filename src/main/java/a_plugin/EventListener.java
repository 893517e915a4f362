/*
 * Callback that receives each GenericEvent through its single onEvent method.
 */
package a_plugin;

public interface EventListener {
    void onEvent(GenericEvent event);
}
