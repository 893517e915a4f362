/*
 * Reusable function object that returns the measurable's minIntrinsicWidth for the given Int.
 */
package a_plugin

object MinIntrinsicWidthFunction : (s16, Int) -> Int {
    override operator fun invoke(measurable: s16, width: Int): Int {
        return measurable.minIntrinsicWidth(width)
    }
}
