/*
 * A no-argument callback that calls one of two static functions on b with the shared start and end
 * LongRefs. The selection mode picks which function runs.
 */
package a_plugin

import androidx.compose.foundation.text.input.internal.selection.b
import kotlin.jvm.internal.Ref

class SelectionRangeAction(
    private val startRef: Ref.LongRef,
    private val selectionHandler: b,
    private val endRef: Ref.LongRef,
    private val selectionMode: Int
) : () -> Unit {

    /**
     * Lets callers pass both refs next to each other, then reorders them for the primary
     * constructor.
     */
    constructor(
        startRef: Ref.LongRef,
        endRef: Ref.LongRef,
        selectionHandler: b,
        selectionMode: Int
    ) : this(startRef, selectionHandler, endRef, selectionMode)

    override fun invoke() {
        // Modes 0 and 1 call b.l, while 2 and any other value call b.m.
        when (selectionMode) {
            0 -> {
                b.l(selectionHandler, startRef, endRef)
            }
            1 -> {
                b.l(selectionHandler, startRef, endRef)
            }
            2 -> {
                b.m(selectionHandler, startRef, endRef)
            }
            else -> {
                b.m(selectionHandler, startRef, endRef)
            }
        }
    }
}
