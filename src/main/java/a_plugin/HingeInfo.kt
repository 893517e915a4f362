/*
 * Plain data value pairing bounds with flat, vertical, separating and occluding flags.
 */
package a_plugin

data class HingeInfo(
    val bounds: OffsetRect,
    val isFlat: Boolean,
    val isVertical: Boolean,
    val isSeparating: Boolean,
    val isOccluding: Boolean
)
