/*
 * Sealed hierarchy whose only case, Value, gets a position by passing its stored alignment line to
 * the measured object.
 */
package a_plugin

sealed class AlignmentLine {
    abstract fun calculatePosition(measured: androidx.compose.ui.layout.v): Int

    data class Value(val alignmentLine: Function2Holder) : AlignmentLine() {
        override fun calculatePosition(measured: androidx.compose.ui.layout.v): Int = measured.M(alignmentLine)
    }
}
