/*
 * Decides selectability: a backward move is refused when blockReverse is set, otherwise enabled
 * must be true and beforeIndex must not be in disabledIndices, where null means none.
 */
package a_plugin

abstract class BoundsChecker {
    companion object {
        @JvmStatic
        fun isSelectable(layoutInfo: SelectionRules, beforeIndex: Int, afterIndex: Int): Boolean {
            if (beforeIndex > afterIndex && layoutInfo.blockReverse) {
                return false
            }
            val disabledIndices = layoutInfo.disabledIndices
            return layoutInfo.enabled &&
                (disabledIndices == null || !disabledIndices.contains(beforeIndex))
        }
    }
}
