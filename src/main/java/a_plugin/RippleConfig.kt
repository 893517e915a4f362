/*
 * Holds ripple settings and builds the matching node. a creates an ElementNode from the given
 * provider, bounded and radius, using colorProducer when present and otherwise a
 * DefaultColorSupplier built from this config. equals and hashCode both use all four properties.
 */
package a_plugin

class RippleConfig(
    val bounded: Boolean,
    val radius: Float,
    val colorProducer: ColorSupplier?,
    val color: Color,
) : InteractionSource {
    constructor(bounded: Boolean, radius: Float, color: Color) : this(bounded, radius, null, color)

    constructor(bounded: Boolean, radius: Float, colorProducer: ColorSupplier?) : this(bounded, radius, colorProducer, Color.k)

    override fun a(p: ValueProvider): FocusTargetHolder =
        ElementNode(
            p,
            this.bounded,
            this.radius,
            colorProducer ?: DefaultColorSupplier(this, 1),
        )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RippleConfig) return false

        if (this.bounded != other.bounded) return false
        // Radius equality goes through ColorTokens.sameValue rather than ==.
        if (!ColorTokens.sameValue(this.radius, other.radius)) return false
        if (this.colorProducer != other.colorProducer) return false
        if (color != other.color) return false

        return true
    }

    /**
     * Combines the same four fields that equals compares, multiplying by 31 between steps.
     */
    override fun hashCode(): Int {
        var result = bounded.hashCode() * 31
        result = HashUtils.hashCombine(result, 31, this.radius)
        result = (result + (colorProducer?.hashCode() ?: 0)) * 31
        result += color.hashCode()
        return result
    }
}
