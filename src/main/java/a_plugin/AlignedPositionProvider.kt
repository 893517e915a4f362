/*
 * Places a popup at the anchor's top-left corner plus an offset, which is read again on every
 * call. It passes each coordinate, with the content and window extents, to
 * UiHelpers.clampDirectional: x with the layout-direction flag and y always with true. The result
 * is packed into a Long and reported to the optional onPositioned callback before being returned.
 */
package a_plugin

internal class AlignedPositionProvider(
    private val offsetProvider: () -> PackedIntPair,
    private val onPositioned: ((PackedIntPair, IntRect) -> Unit)? = null,
) : PositionProvider {

    constructor(
        offset: PackedIntPair,
        onPositioned: ((PackedIntPair, IntRect) -> Unit)? = null,
    ) : this(
        offsetProvider = { offset },
        onPositioned = onPositioned,
    )

    override fun calculatePosition_llwVHH4(
        anchorBounds: IntRect,
        windowSize: Long,
        layoutDirection: DensityHolder,
        popupContentSize: Long,
    ): Long {
        // Sizes arrive packed in a Long: width in the high 32 bits and height in the low 32 bits.
        val offset = offsetProvider()
        val x = UiHelpers.clampDirectional(
            anchorBounds.left + offset.x,
            (popupContentSize shr 32).toInt(),
            (windowSize shr 32).toInt(),
            layoutDirection == DensityHolder.Ltr,
        )
        val y = UiHelpers.clampDirectional(
            anchorBounds.top + offset.y,
            (popupContentSize and 0xFFFFFFFFL).toInt(),
            (windowSize and 0xFFFFFFFFL).toInt(),
            true,
        )
        // x goes in the high half. Masking y stops a negative y, such as -5, from filling the high
        // 32 bits with ones through sign extension.
        val result = (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)
        onPositioned?.invoke(offset, MiscUtils2.toRect(result, popupContentSize))
        return result
    }
}
