/*
 * Two callbacks, onBegin and onEnd, each handed a TransitionState object.
 */
package a_plugin;

public interface TransitionListener {
    void onBegin(TransitionState state);

    void onEnd(TransitionState state);
}
