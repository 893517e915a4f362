/*
 * Callback interface for a row's item, size and state changes.
 */
package a_plugin;

public interface RowEventListener {
    void onRowChanged(RowItem item, int index);

    void onSizeChanged(RowView view, float width, RowSize rowSize);

    void onStateChanged(RowView view, RowState rowState);
}
