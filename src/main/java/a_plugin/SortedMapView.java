/*
 * SortedMap view over a sorted backing map that belongs to a BackingMultimap owner. Ordering
 * queries go straight to the backing map. headMap, subMap and tailMap wrap the backing range in
 * new views with the same owner. The key set is built on first use and then cached per view.
 */
package a_plugin;

import java.util.Comparator;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedMapView extends MapWrapper implements SortedMap {
    /**
     * Stays null until keySet is first called, then the same instance is reused.
     */
    public SortedSet keySetView;
    public final BackingMultimap owner;

    public SortedMapView(BackingMultimap owner, SortedMap sortedMap) {
        super(owner, sortedMap);
        this.owner = owner;
    }

    /**
     * Factory that can be overridden, and getCachedKeySet calls it at most once per view.
     */
    public SortedSet createKeySet() {
        return new SortedKeySet(this.owner, getSortedMap());
    }

    public SortedSet getCachedKeySet() {
        if (this.keySetView == null) {
            this.keySetView = createKeySet();
        }
        return this.keySetView;
    }

    @Override // java.util.SortedMap
    public final Comparator comparator() {
        return getSortedMap().comparator();
    }

    public SortedMap getSortedMap() {
        // The cast relies on the backing map being a SortedMap.
        return (SortedMap) this.backingMap;
    }

    @Override // java.util.SortedMap
    public final Object firstKey() {
        // An empty backing map makes this throw NoSuchElementException, as SortedMap requires.
        return getSortedMap().firstKey();
    }

    @Override // java.util.SortedMap
    public SortedMap headMap(Object toKey) {
        // The returned view reads through to the range of the backing map rather than copying it.
        return new SortedMapView(this.owner, getSortedMap().headMap(toKey));
    }

    @Override // java.util.Map, java.util.SortedMap
    public Set keySet() {
        return getCachedKeySet();
    }

    @Override // java.util.SortedMap
    public final Object lastKey() {
        return getSortedMap().lastKey();
    }

    @Override // java.util.SortedMap
    public SortedMap subMap(Object fromKey, Object toKey) {
        return new SortedMapView(this.owner, getSortedMap().subMap(fromKey, toKey));
    }

    @Override // java.util.SortedMap
    public SortedMap tailMap(Object fromKey) {
        return new SortedMapView(this.owner, getSortedMap().tailMap(fromKey));
    }
}
