/*
 * Single-method callback that is handed a ResultMeta.
 */
package a_plugin;

public interface ResultListener2 {
    void onResult(ResultMeta resultMeta);
}
