package a_plugin

/** A [ShapeCornerSize] implemented using an absolute size. */
internal data class CornerSizeDp(val size: DpUnit): ShapeCornerSize {
    /**
     * shapeSize is ignored, so the corner has the same pixel size on any shape and depends only on
     * density.
     */
    override fun toPx(shapeSize: PackedSize, density: LayoutDirectionHolder): Float = density.toPx(size)

    override fun toString(): String = "CornerSize(size = ${size.value}.dp)"
}
