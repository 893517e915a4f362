/*
 * Holds DEFAULT_ID of 0; the companion initializer calls AppLogger3.tagWithPrefix.
 */
package a_plugin

abstract class StorageNotLowTracker2 {
    companion object {
        const val DEFAULT_ID = 0

        init {
            AppLogger3.tagWithPrefix("StorageNotLowTracker")
        }
    }
}
