package a_plugin;

/**
 * Adds finish() to the ErrorDisplay contract.
 */
public interface Finishable extends ErrorDisplay {
    void finish();
}
