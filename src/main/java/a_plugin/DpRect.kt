/*
 * Holds a rectangle's four edges as floats, built directly or from packed offset and size values.
 */
package a_plugin

data class DpRect(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
) {
    /**
     * Right and bottom add width and height to the unpacked corner, e.g. x 10 and width 5 give
     * right 15.
     */
    constructor(offset: Long, size: Long) : this(
        left = OffsetUtils.unpackX(offset),
        top = OffsetUtils.unpackY(offset),
        right = OffsetUtils.unpackX(offset) + SizeUtils.width(size),
        bottom = OffsetUtils.unpackY(offset) + SizeUtils.height(size))

    // Each side is printed in its dp form
    override fun toString(): String =
        "DpRect(left=${DpValue.format(left)}, top=${DpValue.format(top)}, " +
            "right=${DpValue.format(right)}, bottom=${DpValue.format(bottom)})"

    companion object {}
}
