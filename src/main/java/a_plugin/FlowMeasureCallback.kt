/*
 * Implements a one-argument function whose behavior is fixed by the constructor used. A variant 0
 * instance sums one measured result's packed sizes along the policy's orientation and appends that
 * sum. It then either advances a shared line counter or reports all sums to a callback. A variant
 * 1 instance forwards its fields and the argument to a rail layout routine. Both variants store
 * differently typed values in the same fields, so each branch casts them back.
 */
package a_plugin

import androidx.compose.material3.`WideNavigationRailKt$WideNavigationRailLayout$1$2`
import java.io.Serializable
import kotlin.jvm.internal.Ref

// Backs two lambdas; [variant] selects which body runs.
class FlowMeasureCallback : Function1<Any?, Any?> {
    val variant: Int
    val maxItemsInEachRow: Int
    val index: Any?
    val currentLineIndex: Serializable
    /**
     * Variant 0 appends one summed size here per call; if it is null, sums are dropped and the
     * callback never fires.
     */
    val wrappedPlaceablesList: MutableList<Any?>?
    val onMeasured: Any?
    val measureScope: Any?

    constructor(maxItemsInEachRow: Int, index: androidx.compose.ui.layout.s, currentLineIndex: Ref.ObjectRef<Any?>, wrappedPlaceablesList: ArrayList<Any?>, onMeasured: RailLayoutInfo?, measureScope: StateDelegate) {
        variant = 1
        this.maxItemsInEachRow = maxItemsInEachRow
        this.index = index
        this.currentLineIndex = currentLineIndex
        this.wrappedPlaceablesList = wrappedPlaceablesList
        this.onMeasured = onMeasured
        this.measureScope = measureScope
    }

    constructor(wrappedPlaceablesList: ArrayList<Any?>?, currentLineIndex: Ref.IntRef, index: List<*>, onMeasured: Function1<Any?, Any?>?, maxItemsInEachRow: Int, measureScope: FlowLayoutMeasurePolicy) {
        variant = 0
        this.wrappedPlaceablesList = wrappedPlaceablesList
        this.currentLineIndex = currentLineIndex
        this.index = index
        this.onMeasured = onMeasured
        this.maxItemsInEachRow = maxItemsInEachRow
        this.measureScope = measureScope
    }

    override fun invoke(arg: Any?): Any? {
        return when (variant) {
            0 -> {
                val lineCounter = currentLineIndex as Ref.IntRef
                val lines = index as List<*>
                @Suppress("UNCHECKED_CAST")
                val callback = onMeasured as Function1<Any?, Any?>?
                val policy = measureScope as FlowLayoutMeasurePolicy
                val measured = (arg as MeasuredContent) as ContentMeasurer.Result
                val sizes = measured.placeableSizes
                // A null size collection counts as zero items, so the appended total is 0.
                val count = if (sizes != null) sizes.count() else 0
                var total = 0
                for (i in 0 until count) {
                    // Each sizeAt value holds two 32-bit halves: Vertical takes the low half,
                    // otherwise the high half; e.g. 0x0000000A00000014 adds 20 when vertical, 10
                    // otherwise.
                    total += (if (policy.orientation == LayoutOrientation.Vertical) measured.sizeAt(i) and 0xffffffffL else measured.sizeAt(i) shr 32).toInt()
                }
                val lineSizes = wrappedPlaceablesList
                lineSizes?.add(total)
                // The check comes before incrementing, so with 3 lines the callback fires once the
                // counter reads 3, and again on every later call.
                if (lineCounter.element == lines.size) {
                    if (callback != null && lineSizes != null) {
                        callback.invoke(MeasuredLine(maxItemsInEachRow, lineSizes))
                    }
                } else {
                    lineCounter.element++
                }
                Unit
            }
            else -> {
                // Any variant other than 0 lands here, and the forwarded call's result is
                // returned.
                val layoutScope = index as androidx.compose.ui.layout.s
                @Suppress("UNCHECKED_CAST")
                val lineRef = currentLineIndex as Ref.ObjectRef<Any?>
                val layoutInfo = onMeasured as RailLayoutInfo?
                val delegate = measureScope as StateDelegate
                val placementScope = arg as androidx.compose.ui.layout.v.a
                `WideNavigationRailKt$WideNavigationRailLayout$1$2`.a(maxItemsInEachRow, layoutScope, lineRef, wrappedPlaceablesList, layoutInfo, delegate, placementScope)
            }
        }
    }
}
