/*
 * Builds a LongList from an optional LongArray: with data, the array is copied and appended to a
 * fresh list sized for it, and the backing words array grows if needed; without data, an empty
 * LongList is used.
 */
package a_plugin

import kotlin.math.max

class LongListBuilder(existingData : LongArray?) {

    val values : LongList

    init {
        val list : LongList
        if (existingData != null) {
            // Copying keeps later changes to the caller's array from reaching the list.
            val elements = existingData.copyOf()
            list = LongList(elements.size)
            // inserts the elements at the current end of the list
            val index = list.size
            if (index < 0) {
                ErrorHelpers.fail("")
            }
            val count = list.size
            if (index > count) {
                ErrorHelpers.fail("")
            }
            if (elements.size != 0) {
                val required = count + elements.size
                val content = list.words
                if (content.size < required) {
                    // Grows to the larger of the needed size and 1.5 times the capacity, e.g. 10
                    // words needing 12 become 15.
                    list.words = content.copyOf(max(required, content.size * 3 / 2))
                }
                val target = list.words
                val currentCount = list.size
                // Moves the existing tail right only when inserting before the end.
                if (index != currentCount) {
                    target.copyInto(target, elements.size + index, index, currentCount)
                }
                elements.copyInto(target, index)
                list.size += elements.size
            }
        } else {
            list = LongList()
        }
        values = list
    }
}
