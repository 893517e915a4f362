package a_plugin

/**
 * Font taken from a resource.
 *
 * @property resId Resource id of this font
 * @property weight Weight of the font
 * @property style Style of the font
 * @property fontVariationSettings Variation settings of this font
 * @property loadingStrategy Instruction on how the font should be loaded
 */
class ResourceFont(
    @JvmField val resId: Int,
    @JvmField val weight: FontWeightSpec = FontWeightSpec.DEFAULT,
    @JvmField val style: Int = 0,
    @JvmField val fontVariationSettings: FontVariationSpec = MiscUtils2.variationSettings(weight, style),
    @JvmField val loadingStrategy: Int = FontLoadingSpec.DEFAULT,
) : StateHolder3 {

    override fun getLoadingStrategy(): Int {
        return loadingStrategy
    }

    override fun getWeight(): FontWeightSpec {
        return weight
    }

    override fun getStyle(): Int {
        return style
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResourceFont) return false

        if (resId != other.resId) return false
        if (weight != other.weight) return false
        if (style != other.style) return false
        if (fontVariationSettings != other.fontVariationSettings) return false
        if (loadingStrategy != other.loadingStrategy) return false

        return true
    }

    /**
     * Hashes weight.value and the variation settings, so specs that equals treats as equal must
     * agree on both.
     */
    override fun hashCode(): Int {
        var result = resId
        result = 31 * result + weight.value
        result = 31 * result + style
        result = 31 * result + loadingStrategy
        result = 31 * result + fontVariationSettings.settings.hashCode()
        return result
    }

    /**
     * Leaves out fontVariationSettings, so two fonts with different variations can print the same.
     */
    override fun toString(): String {
        return "ResourceFont(resId=$resId, weight=$weight, style=${FontStyleSpec.describe(style)}, loadingStrategy=${FontLoadingSpec.describe(loadingStrategy)})"
    }
}
