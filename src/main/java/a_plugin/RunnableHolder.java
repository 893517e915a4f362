/*
 * Holds one runnable. The settings and logger passed to the constructor are not kept.
 */
package a_plugin;

public final class RunnableHolder {
    public final Runnable action;

    public RunnableHolder(Settings2 settings, Logger6 logger, Runnable runnable) {
        this.action = runnable;
    }
}
