/*
 * Adapts one (Any?) -> Any? delegate to many call shapes: mode decides how the argument is cast or
 * transformed before the call, and whether the delegate's result or Unit is returned. Any mode
 * above 9 treats the argument as a LoadEvent.
 */
package a_plugin

import android.graphics.drawable.Drawable
import kotlin.math.roundToInt

/** Function wrapper whose [mode] chooses how the argument is handed to [delegate]. */
class ModeFunction(private val delegate: ((Any?) -> Any?)?, private val mode: Int) :
    (Any?) -> Any? {
    /**
     * Modes 0 to 9 dereference the delegate with !!, so a null delegate throws
     * NullPointerException there; the fallback mode just skips the call.
     */
    override fun invoke(p1: Any?): Any? = when (mode) {
        0 -> {
            val s = p1 as String
            delegate!!.invoke(s)
            Unit
        }

        1 -> delegate!!.invoke(p1)

        // Adds the float stored in the low 32 bits of the packed position to the int in the low 32
        // bits of the packed size, then rounds; e.g. 10.4f plus 20 gives 30.4, rounded to 30.
        2 -> {
            val coordinates = p1 as Size2
            delegate!!.invoke(
                (Float.fromBits((CoordinatesExtensions.packedPosition(coordinates) and 0xffffffffL).toInt())
                    + (0xffffffffL and coordinates.packedSize()).toInt()).roundToInt()
            )
            Unit
        }

        3 -> {
            val model = p1 as RecipeDetailsUiModel
            val initialState = RecipeDetailsPresenter.INITIAL_STATE
            delegate!!.invoke(model) as RecipeDetailsUiModel
        }

        // Uses only the float in the low 32 bits of the packed position, rounded half up, so 2.5f
        // becomes 3.
        4 -> {
            val coordinates = p1 as Size2
            delegate!!.invoke(
                Float.fromBits((CoordinatesExtensions.packedPosition(coordinates) and 0xffffffffL).toInt()).roundToInt()
            )
            Unit
        }

        5 -> {
            val coordinates = p1 as Size2
            delegate!!.invoke(
                Float.fromBits((CoordinatesExtensions.packedPosition(coordinates) and 0xffffffffL).toInt()).roundToInt()
            )
            Unit
        }

        6 -> {
            val focusEvent = p1 as FocusEvent
            // Only a focused event calls the delegate, and always with true; losing focus does
            // nothing.
            if (focusEvent.isFocused()) delegate!!.invoke(true)
            Unit
        }

        // The drawable is only cast, and null is accepted; the delegate always receives null.
        7 -> {
            val drawable = p1 as Drawable?
            delegate!!.invoke(null)
            Unit
        }

        8 -> {
            val snapshot = delegate!!.invoke(p1 as SparseLongSet) as Snapshot
            // The update runs under the shared lock so concurrent threads cannot drop snapshot
            // ids.
            synchronized(SnapshotKt.lock) {
                SnapshotKt.openSnapshots = SnapshotKt.openSnapshots.add(snapshot.snapshotId())
            }
            snapshot
        }

        9 -> delegate!!.invoke(p1 as Long)

        else -> {
            // Only a LoadEventResult reaches the delegate; idle, loading and failed events are
            // ignored.
            val event = p1 as LoadEvent
            when (event) {
                is LoadEventIdle -> {}
                is LoadEventResult -> delegate?.invoke(event)
                is LoadEventLoading, is LoadEventFailed -> {}
            }
            Unit
        }
    }
}
