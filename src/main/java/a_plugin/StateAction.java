/*
 * Base class whose onEnter and onExit hooks do nothing unless a subclass overrides them.
 */
package a_plugin;

public abstract class StateAction {
  public void onEnter() {
  }

  public void onExit() {
  }
}
