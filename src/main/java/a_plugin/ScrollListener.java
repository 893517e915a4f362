/*
 * Callback pair that receives the scroll position with its maxima, and edge-limit events.
 */
package a_plugin;

public interface ScrollListener {
    void onScrollProgress(int scrollX, int scrollY, int maxScrollX, int maxScrollY);

    void onScrollLimit(int scrollX, int scrollY, int edge, boolean atLimit);
}
