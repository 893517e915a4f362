/*
 * Start and stop callbacks, each with a variant that also receives a StateOwner.
 */
package a_plugin;

public interface ViewStateListener {
    void onStart();

    void onStartWith(StateOwner owner);

    void onStop();

    void onStopWith(StateOwner owner);
}
