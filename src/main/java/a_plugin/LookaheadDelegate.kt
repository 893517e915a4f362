/*
 * Holds the lookahead measure result and packed position for one layout node, and forwards
 * intrinsic measurements to the delegate of the node reached through U. setMeasureResult packs the
 * size, updates the cached alignment lines when they change and stores the result. Placement
 * enters through o0, which calls placeAt and then places children unless N is set. placeAt and y0
 * both read measureResult and throw until setMeasureResult has stored a non-null result, so
 * measuring must come before placing. offsetFromAncestor climbs the V chain and adds up positions.
 */
package a_plugin

import java.util.LinkedHashMap

abstract class LookaheadDelegate(
    val layoutNode: androidx.compose.ui.node.i
) : androidx.compose.ui.node.g(), Measurable {
    /**
     * Copy of the last result's alignment lines, created on first use in setMeasureResult and then
     * cleared and refilled in place.
     */
    var alignmentLines: LinkedHashMap<Any?, Any?>? = null
    var measureResult: MeasureResult? = null
    /**
     * Packed offset, compared with PackedOffset.areEqual so unchanged placements skip the
     * notifications.
     */
    var position: Long = 0L
    val lookaheadCoordinates: LookaheadCoordinates = LookaheadCoordinates(this)
    val cachedAlignmentLines: IntValueMap = IntValueMaps.create()

    companion object {
        @JvmStatic
        fun setMeasureResult(delegate: LookaheadDelegate, result: MeasureResult?) {
            if (result != null) {
                // Height is masked to 32 bits so a negative height cannot sign-extend into the
                // width half; width 3 and height 2 give 0x0000000300000002.
                val width = result.width
                // Width in the high 32 bits, height in the low 32 bits
                delegate.p0(result.height.toLong() and 0xffffffffL or (width.toLong() shl 32))
            } else {
                delegate.p0(0L)
            }
            // A null result or the same result object leaves the cached lines untouched.
            if (delegate.measureResult != result && result != null) {
                val lines = delegate.alignmentLines
                // Notifies only if the old or new lines are non-empty and the maps differ, so
                // replacing an empty map with another empty map does nothing.
                if ((lines != null && !lines.isEmpty() || !result.alignmentLines.isEmpty())
                    && result.alignmentLines != delegate.alignmentLines
                ) {
                    // Throws if q is null while the lines are changing.
                    val lookaheadPass = delegate.layoutNode.T.m0.q!!
                    lookaheadPass.alignmentState.onChanged()
                    var map = delegate.alignmentLines
                    if (map == null) {
                        map = LinkedHashMap()
                        delegate.alignmentLines = map
                    }
                    map.clear()
                    map.putAll(result.alignmentLines)
                }
            }
            delegate.measureResult = result
        }
    }

    final override fun A0(): Long {
        return position
    }

    /**
     * Each of the four intrinsic methods asks the delegate of U and throws if U or its delegate is
     * null.
     */
    override fun minIntrinsicWidth(height: Int): Int {
        val wrapped = layoutNode.U!!
        val delegate = wrapped.O0()!!
        return delegate.minIntrinsicWidth(height)
    }

    final override fun E0() {
        o0(position, 0.0f, null)
    }

    open fun placeMeasuredChildren() {
        y0().placeChildren()
    }

    override fun maxIntrinsicWidth(height: Int): Int {
        val wrapped = layoutNode.U!!
        val delegate = wrapped.O0()!!
        return delegate.maxIntrinsicWidth(height)
    }

    fun placeAt(newPosition: Long) {
        // Notifications run only on a real move, but the O check below runs on every call.
        if (!PackedOffset.areEqual(position, newPosition)) {
            position = newPosition
            val coordinator = layoutNode
            val lookaheadPass = coordinator.T.m0.q
            lookaheadPass?.onPositionChanged()
            androidx.compose.ui.node.g.C0(coordinator)
        }
        if (!O) {
            u0(y0())
        }
    }

    /** Sums the positions of the delegates from this one up to [ancestor]. */
    fun offsetFromAncestor(ancestor: LookaheadDelegate, skipFlagged: Boolean): Long {
        var current = this
        var offset = 0L
        // The ancestor must be on the V chain; otherwise the loop reaches a null and throws.
        while (current != ancestor) {
            // Delegates with M set are skipped only when skipFlagged is true.
            if (!current.M || !skipFlagged) {
                offset = PackedOffset.plus(offset, current.position)
            }
            val wrappedBy = current.layoutNode.V!!
            current = wrappedBy.O0()!!
        }
        return offset
    }

    final override fun P(): Boolean {
        return true
    }

    final override val parentData: Any?
        get() = layoutNode.a()

    final override fun b0(): androidx.compose.ui.node.f {
        return layoutNode.T
    }

    override fun minIntrinsicHeight(width: Int): Int {
        val wrapped = layoutNode.U!!
        val delegate = wrapped.O0()!!
        return delegate.minIntrinsicHeight(width)
    }

    final override fun getDensity(): Float {
        return this.layoutNode.density
    }

    final override fun getFontScale(): Float {
        return this.layoutNode.fontScale
    }

    final override fun getLayoutDirection(): LayoutDirection {
        return this.layoutNode.T.f0
    }

    override fun maxIntrinsicHeight(width: Int): Int {
        val wrapped = layoutNode.U!!
        val delegate = wrapped.O0()!!
        return delegate.maxIntrinsicHeight(width)
    }

    /**
     * The float and the function arguments are ignored.
     */
    final override fun o0(l: Long, f: Float, function: Function1<Any?, Unit>?) {
        placeAt(l)
        if (N) {
            return
        }
        placeMeasuredChildren()
    }

    final override fun v0(): androidx.compose.ui.node.g? {
        val wrapped = layoutNode.U
        return wrapped?.O0()
    }

    final override fun w0(): NodeCoordinates {
        return lookaheadCoordinates
    }

    final override fun x0(): Boolean {
        return measureResult != null
    }

    final override fun y0(): MeasureResult {
        val result = measureResult
        if (result == null) {
            throw BuilderKt.illegalStateError("LookaheadDelegate has not been measured yet when measureResult is requested.")
        }
        return result
    }

    final override fun z0(): androidx.compose.ui.node.g? {
        val wrappedBy = layoutNode.V
        return wrappedBy?.O0()
    }
}
