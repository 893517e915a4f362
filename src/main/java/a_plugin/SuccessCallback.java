package a_plugin;

/**
 * Callback contract that receives the result object when an operation succeeds.
 */
public interface SuccessCallback {
    void onSuccess(Object obj);
}
