/*
 * Pool of reusable int[] and byte[] arrays with a size budget of 4194304 by default. put files an
 * array in keyList under a key of its class and size, counts it in a per-class TreeMap of size to
 * count, and adds element size times size to currentSize; trimToSize then evicts until the budget
 * holds. get picks the smallest pooled size at least as large as requested, or builds a new array.
 * ArrayKey objects are recycled through keyPool. The TreeMap counts must match keyList, because
 * get trusts them to choose a key.
 */
package a_plugin;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.NavigableMap;
import java.util.TreeMap;

public final class SizedArrayPool implements ArrayPool {
    /**
     * Budget for currentSize. An array weighing more than half of it is never pooled.
     */
    public final int maxSize;
    public final TaggedHolder2 keyList;
    public final ObjectPool keyPool;
    /**
     * For each array class, a TreeMap from pooled size to how many arrays of that size are held.
     */
    public final HashMap sizeCounts;
    /**
     * Strategy per array class, created on first use by getArrayPool.
     */
    public final HashMap arrayPools;
    /**
     * Sum over pooled arrays of element size times the strategy's size value.
     */
    public int currentSize;

    public SizedArrayPool() {
        this.maxSize = 4194304;
        this.keyList = new TaggedHolder2(17);
        this.keyPool = new ObjectPool(1);
        this.sizeCounts = new HashMap();
        this.arrayPools = new HashMap();
    }

    public SizedArrayPool(int maxSize) {
        this.maxSize = maxSize;
        this.keyList = new TaggedHolder2(17);
        this.keyPool = new ObjectPool(1);
        this.sizeCounts = new HashMap();
        this.arrayPools = new HashMap();
    }

    /**
     * With no count recorded this throws NullPointerException. A count of 1 removes the size
     * entirely, so ceilingKey in get stops finding it.
     */
    public final void decrementSize(int size, Class arrayClass) {
        NavigableMap sizeMap = getSizeMap(arrayClass);
        Integer count = (Integer) sizeMap.get(Integer.valueOf(size));
        if (count == null) {
            throw new NullPointerException("Tried to decrement empty size, size: " + size + ", this: " + this);
        } else if (count.intValue() == 1) {
            sizeMap.remove(Integer.valueOf(size));
        } else {
            sizeMap.put(Integer.valueOf(size), Integer.valueOf(count.intValue() - 1));
        }
    }

    /**
     * Evicts keyList entries in whatever order evictEntry yields, until currentSize is at most
     * targetSize. Each eviction lowers currentSize and its size count the same way put raised
     * them. A target of 0 empties the pool.
     */
    public final void trimToSize(int targetSize) {
        while (this.currentSize > targetSize) {
            Object evicted = this.keyList.evictEntry();
            ObjectChecks.checkNotNull(evicted);
            ArrayStrategy arrayPool = getArrayPool(evicted.getClass());
            this.currentSize -= arrayPool.getElementSize() * arrayPool.getSizeInBytes(evicted);
            decrementSize(arrayPool.getSizeInBytes(evicted), evicted.getClass());
            if (Log.isLoggable(arrayPool.getTag(), 2)) {
                arrayPool.getSizeInBytes(evicted);
            }
        }
    }

    public final synchronized Object get(int size, Class arrayClass) {
        ArrayKey arrayKey;
        // ceilingKey returns the smallest pooled size not below the request, or null when none
        // exists.
        Integer ceilingSize = (Integer) getSizeMap(arrayClass).ceilingKey(Integer.valueOf(size));
        if (ceilingSize != null) {
            int current = this.currentSize;
            // a larger pooled array is only handed out while the pool is not too full or the array is not much larger
            if (current == 0 || this.maxSize / current >= 2 || ceilingSize.intValue() <= size * 8) {
                ObjectPool objectPool = this.keyPool;
                Object pooled = (Poolable) ((ArrayDeque) objectPool.queue).poll();
                if (pooled == null) {
                    pooled = objectPool.create();
                }
                arrayKey = (ArrayKey) pooled;
                // The key uses the pooled size, so the returned array can be larger than
                // requested.
                arrayKey.size = ceilingSize.intValue();
                arrayKey.arrayClass = arrayClass;
                return getForKey(arrayKey, arrayClass);
            }
        }
        // Fallback: key on the exact requested size. getForKey then returns a pooled array of that
        // size or a new one.
        ObjectPool objectPool = this.keyPool;
        Object pooled = (Poolable) ((ArrayDeque) objectPool.queue).poll();
        if (pooled == null) {
            pooled = objectPool.create();
        }
        arrayKey = (ArrayKey) pooled;
        arrayKey.size = size;
        arrayKey.arrayClass = arrayClass;
        return getForKey(arrayKey, arrayClass);
    }

    /**
     * Only int[] and byte[] are supported. Any other class throws IllegalArgumentException. A
     * strategy is cached after first use.
     */
    public final ArrayStrategy getArrayPool(Class arrayClass) {
        HashMap hashMap = this.arrayPools;
        ArrayStrategy arrayStrategy = (ArrayStrategy) hashMap.get(arrayClass);
        if (arrayStrategy != null) {
            return arrayStrategy;
        }
        ArrayStrategy newStrategy;
        if (arrayClass.equals(int[].class)) {
            newStrategy = new IntArrayStrategy();
        } else if (arrayClass.equals(byte[].class)) {
            newStrategy = new ByteArrayPoolAdapter();
        } else {
            throw new IllegalArgumentException("No array pool found for: " + arrayClass.getSimpleName());
        }
        hashMap.put(arrayClass, newStrategy);
        return newStrategy;
    }

    public final Object getForKey(ArrayKey arrayKey, Class arrayClass) {
        ArrayStrategy arrayPool = getArrayPool(arrayClass);
        // A found array leaves the pool, so currentSize and its size count drop by the amounts put
        // added. If nothing was found, a new array of the key's size is built.
        Object pollEntry = this.keyList.pollEntry(arrayKey);
        if (pollEntry != null) {
            this.currentSize -= arrayPool.getElementSize() * arrayPool.getSizeInBytes(pollEntry);
            decrementSize(arrayPool.getSizeInBytes(pollEntry), arrayClass);
        }
        if (pollEntry == null) {
            Log.isLoggable(arrayPool.getTag(), 2);
            return arrayPool.newArray(arrayKey.size);
        }
        return pollEntry;
    }

    public final NavigableMap getSizeMap(Class arrayClass) {
        HashMap hashMap = this.sizeCounts;
        NavigableMap navigableMap = (NavigableMap) hashMap.get(arrayClass);
        if (navigableMap != null) {
            return navigableMap;
        }
        NavigableMap treeMap = new TreeMap();
        hashMap.put(arrayClass, treeMap);
        return treeMap;
    }

    public final synchronized void put(Object array) {
        Class arrayClass = array.getClass();
        ArrayStrategy arrayPool = getArrayPool(arrayClass);
        int sizeInBytes = arrayPool.getSizeInBytes(array);
        int elementSize = arrayPool.getElementSize() * sizeInBytes;
        // Example: with the default budget, anything weighing more than 2097152 is dropped rather
        // than pooled.
        if (elementSize <= this.maxSize / 2) {
            ObjectPool objectPool = this.keyPool;
            Object pooled = (Poolable) ((ArrayDeque) objectPool.queue).poll();
            if (pooled == null) {
                pooled = objectPool.create();
            }
            ArrayKey arrayKey = (ArrayKey) pooled;
            arrayKey.size = sizeInBytes;
            arrayKey.arrayClass = arrayClass;
            this.keyList.put(arrayKey, array);
            NavigableMap sizeMap = getSizeMap(arrayClass);
            // A missing count starts at 1. Otherwise the count is raised by one.
            Integer count = (Integer) sizeMap.get(Integer.valueOf(arrayKey.size));
            int newCount = 1;
            if (count != null) {
                newCount = 1 + count.intValue();
            }
            sizeMap.put(Integer.valueOf(arrayKey.size), Integer.valueOf(newCount));
            this.currentSize += elementSize;
            // Trimming runs after every add and may evict the array just stored.
            trimToSize(this.maxSize);
        }
    }
}
