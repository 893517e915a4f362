/*
 * Base class whose subclasses must supply start and stop callbacks.
 */
package a_plugin;

public abstract class LifecycleAdapter {
    public abstract void onStart();

    public abstract void onStop();
}
