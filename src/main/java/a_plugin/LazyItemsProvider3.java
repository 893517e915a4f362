/*
 * An interface that exposes content, a key, items and item slots; its default method returns the
 * last slot's metadata, or an empty map when there are no slots or the metadata is null.
 */
package a_plugin;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public interface LazyItemsProvider3 {
    ContentBlock getContent();

    Object getKey();

    List getItems();

    List getItemSlots();

    default Map getLastItemMap() {
        NavEntry navEntry = (NavEntry) CollectionsKt.lastOrNull(getItemSlots());
        Map map = navEntry != null ? navEntry.metadata : null;
        return map == null ? MapsKt.emptyMap() : map;
    }
}
