package a_plugin;

/**
 * Adds finish() to the combined ErrorDisplay and ViewContract contracts.
 */
public interface Finishable extends ErrorDisplay, ViewContract {
    void finish();
}
