/*
 * Declares a BaseListener that receives Event objects through onEvent.
 */
package a_plugin;

public interface EventListener extends BaseListener {
  void onEvent(Event event);
}
