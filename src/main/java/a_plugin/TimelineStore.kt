/*
 * Holds timeline items with lazy sorting, an optional filter and change callbacks, plus an id
 * counter that is the only value saved and restored. sortedItems sorts the list in place on its
 * first call and then keeps returning that order. The observable state map starts empty.
 */
package a_plugin

import androidx.collection.LongObjectMap
import androidx.collection.emptyLongObjectMap
import androidx.collection.mutableLongObjectMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import java.util.concurrent.atomic.AtomicLong

class TimelineStore(startId: Long = 1L) : TimelineContract {

    private val items = ArrayList<ActivityBinding>()

    private val removedIds = mutableLongObjectMapOf<ActivityBinding>()

    var filter: ((Boolean, Size2, Offset2, Offset2, Boolean, TimelineFilterOptions) -> Boolean)? = null

    var onItemAdded: ViewModelCallback? = null
    var onItemUpdated: ViewModelCallback? = null
    var onItemRemoved: ViewModelCallback? = null

    var listener: TimelineListener? = null

    var isSorted: Boolean = false
        private set

    private val idGenerator = AtomicLong(startId)

    private val stateHolder = mutableStateOf(emptyLongObjectMap<ActivityBinding>())
    val state: LongObjectMap<ActivityBinding> get() = stateHolder.value

    var host: Function4Holder? = null

    companion object {
        /**
         * Only the next id survives saving, so a restored store starts with no items, filter,
         * callbacks or listener.
         */
        val SAVER = Saver<TimelineStore, Long>(
            save = { store -> store.idGenerator.get() },
            restore = { saved -> TimelineStore(saved) }
        )
    }

    fun invokeFilter(
        selection: Size2,
        offsetX: Offset2,
        offsetY: Offset2,
        options: TimelineFilterOptions,
        occluded: Boolean
    ): Boolean {
        // Arguments are reordered for the filter: occluded goes first and the fifth argument is
        // always false. With no filter set, the result is true.
        return filter?.invoke(
            occluded,
            selection,
            offsetX,
            offsetY,
            false,
            options
        ) ?: true
    }

    fun sortedItems(selection: Size2): ArrayList<ActivityBinding> {
        // isSorted is never cleared here, so a later call with a different selection returns the
        // earlier order unchanged.
        if (!isSorted) {
            items.sortWith(ComparatorAdapter(LambdaInvoker(selection, 6), 1))
            isSorted = true
        }
        return items
    }

    fun remove(item: ActivityBinding) {
        val itemId = item.id
        if (removedIds.containsKey(itemId)) {
            items.remove(item)
            removedIds.remove(item.id)
            onItemRemoved?.invoke(item.id)
        }
    }
}
