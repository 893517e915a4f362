/*
 * Computes alignment data for lookahead layout by reading the position, measure result and
 * alignment lines from the delegate that coordinates.O0() returns.
 */
package a_plugin

import androidx.compose.ui.node.i

class LookaheadAlignmentHelper(alignmentOwner: AlignmentOwner) : AlignmentCalculator(alignmentOwner) {
    override fun calculatePosition(coordinates: i, position: Long): Long {
        // The !! throws a NullPointerException when the delegate is null.
        val delegate = coordinates.O0()!!
        val packed = delegate.position
        // Converts the packed integer offset into a packed float offset.
        val x = (packed shr 32).toInt().toFloat().toRawBits().toLong()
        val y = (packed and 0xffffffffL).toInt().toFloat().toRawBits().toLong()
        return OffsetOps.add((y and 0xffffffffL) or (x shl 32), position)
    }

    override fun calculateAlignmentLines(coordinates: i): Map<LayoutAlignmentLine, Int> {
        return coordinates.O0()!!
                .measureResult
                .getAlignmentLines()
    }

    override fun calculateAlignmentLine(coordinates: i, line: LayoutAlignmentLine): Int {
        return coordinates.O0()!!.M(line)
    }
}
