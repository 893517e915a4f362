/*
 * Density implementation that carries density and fontScale as plain values but hands sp-to-dp and
 * dp-to-sp conversion to a supplied UnitConverter. toDp accepts only Sp-typed units, and toSp
 * packs the converted float with the Sp unit. Equality and hashing both cover all three
 * properties.
 */
package a_plugin

/**
 * A density whose sp/dp conversions go through [converter].
 */
class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    val converter: UnitConverter
) : LayoutDirectionHolder {
    override fun toDp(sp: TextUnit): Dp {
        // A unit of any other type fails here with IllegalStateException before the converter is
        // reached.
        check(sp.type == TextUnitType.Sp) { "Only Sp can convert to Px" }
        return Dp(converter.convertSpToDp(sp.value))
    }

    // 4294967296L is the packed Sp unit type
    override fun toSp(value: Dp): TextUnit = packTextUnit(converter.convertDpToSp(value.value), 4294967296L)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DensityWithConverter) return false
        // Float compareTo treats NaN as equal to itself, which keeps equals consistent with
        // Float.hashCode.
        if (density.compareTo(other.density) != 0) return false
        if (fontScale.compareTo(other.fontScale) != 0) return false
        if (converter != other.converter) return false
        return true
    }

    override fun hashCode(): Int {
        var result = density.hashCode()
        result = (31 * result) + fontScale.hashCode()
        result = (31 * result) + converter.hashCode()
        return result
    }

    override fun toString(): String =
        "DensityWithConverter(density=$density, fontScale=$fontScale, converter=$converter)"
}
