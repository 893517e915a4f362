/*
 * A FocusTargetHolder that can also be given a FocusState2 listener.
 */
package a_plugin;

public interface ListenerRegistry extends FocusTargetHolder {
    void setListener(FocusState2 listener);
}
