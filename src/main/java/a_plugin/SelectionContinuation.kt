/*
 * Holds the saved state of the suspending b.b function for selectionOwner: its resume label, its
 * last result and the locals kept across suspension.
 */
package a_plugin

import androidx.compose.foundation.text.input.internal.selection.b
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class SelectionContinuation(
    val selectionOwner: b,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {

    var firstOffset: Ref.LongRef? = null
    var secondOffset: Ref.LongRef? = null
    var handle: SelectionHandle? = null
    var result: Any? = null
    var label: Int = 0

    /**
     * Stores the result and re-enters b.b with this object, so execution resumes after the
     * suspension point recorded in label.
     */
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit marks the call as a resumption.
        label = label or Int.MIN_VALUE
        return b.b(selectionOwner,
            null,
            false,
            this)
    }
}
