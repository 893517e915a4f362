/*
 * Wraps a list of ComposeStackTraceFrame entries and reports whether any frame has non-null source
 * info; an empty list yields false.
 */
package a_plugin;

import java.util.List;

public final class ItemList {
    public final List items;

    public ItemList(List<ComposeStackTraceFrame> list) {
        this.items = list;
    }

    public final boolean hasAnyLinkedItem() {
        List list = this.items;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (((ComposeStackTraceFrame) list.get(i)).sourceInfo != null) {
                return true;
            }
        }
        return false;
    }
}
