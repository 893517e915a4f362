/*
 * Callbacks for each stage of a TransferItem, each with an int; progress adds a second int and
 * failure adds the exception.
 */
package a_plugin;

public interface DownloadListener {
    void onAdded(int i, TransferItem item);

    void onStarted(int i, TransferItem item);

    void onProgress(int i, TransferItem item, int i2);

    void onFailed(int i, TransferItem item, Exception exc);

    void onCompleted(int i, TransferItem item);

    void onRemoved(int i, TransferItem item);
}
