/*
 * Builds an empty float hash table whose capacity, metadata words and element array are sized
 * together in init, with a sentinel byte after the last slot.
 */
package a_plugin

import kotlin.math.max

class MutableFloatTable(initialCapacity: Int = 6) : FloatTable() {
    init {
        if (initialCapacity < 0) {
            RuntimeHelpers.throwIllegalArgument("Capacity must be a positive value.")
        }
        val unloaded = ScatterTables.unloadedCapacity(initialCapacity)
        // A nonzero capacity is at least 7, and zero shares ScatterTables.emptyGroup.
        val newCapacity = if (unloaded > 0) max(7, ScatterTables.normalizeCapacity(unloaded)) else 0
        capacity = newCapacity
        val newMetadata: LongArray
        if (newCapacity == 0) {
            newMetadata = ScatterTables.emptyGroup
        } else {
            // One Long holds 8 metadata bytes, rounded up with room for the sentinel. For example,
            // capacity 7 gives (7+15 and ~7) shr 3 = 2 words.
            newMetadata = LongArray((newCapacity + 15 and 7.inv()) shr 3)
            // Every slot starts out marked as empty.
            newMetadata.fill(-9187201950435737472L)
        }
        metadata = newMetadata
        // Mark the slot after the last one as the sentinel.
        val sentinelIndex = newCapacity shr 3
        val groupBits = newMetadata[sentinelIndex]
        val sentinelMask = 255L shl ((newCapacity and 7) shl 3)
        newMetadata[sentinelIndex] = groupBits and sentinelMask.inv() or sentinelMask
        elements = FloatArray(newCapacity)
    }
}
