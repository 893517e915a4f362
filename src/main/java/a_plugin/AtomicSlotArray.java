/*
 * A slot array that grows on demand. Reads past the end return null, and writes past the end copy
 * everything into a larger array that is then published through the volatile field.
 */
package a_plugin;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.ranges.RangesKt;

public final class AtomicSlotArray {
    private volatile AtomicReferenceArray array;

    public AtomicSlotArray(int size) {
        array = new AtomicReferenceArray(size);
    }

    public final int size() {
        return array.length();
    }

    public final Object get(int index) {
        AtomicReferenceArray current = array;
        return index >= current.length() ? null : current.get(index);
    }

    public final void set(int index, SlotRegistry.Entry value) {
        AtomicReferenceArray current = array;
        int currentSize = current.length();

        if (index >= currentSize) {
            // The new length is max(index + 1, twice the old length). With length 4, set(9) gives
            // length 10 and set(5) gives 8. With length 0, set(0) gives 1.
            AtomicReferenceArray expanded = new AtomicReferenceArray(RangesKt.coerceAtLeast(index + 1, currentSize * 2));
            for (int i = 0; i < currentSize; i++) {
                expanded.set(i, current.get(i));
            }
            expanded.set(index, value);
            array = expanded;
        } else {
            current.set(index, value);
        }
    }
}
