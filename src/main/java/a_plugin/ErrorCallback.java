package a_plugin;

/**
 * Callback contract that receives the exception when an operation fails.
 */
public interface ErrorCallback {
    void onError(Exception exception);
}
