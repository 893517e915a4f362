/*
 * Pairs a font variation axis name with a float value and exposes them through KeyedItem as key
 * and numeric value; toString, equality and hashing all use both fields.
 */
package a_plugin

class FontVariationSetting(
    @JvmField
    val axisName: String,
    val value: Float
) : KeyedItem {
    override fun numericValue(): Float {
          return value
    }

    override fun key(): String {
        return axisName
    }

    override fun toString(): String {
          return "FontVariation.Setting(axisName='" + axisName + "', value=" + value + ')'
    }

    override fun hashCode(): Int {
          return java.lang.Float.hashCode(value) + (axisName.hashCode() * 31)
    }

    override fun equals(o: Any?): Boolean {
          return this === o || ((o is FontVariationSetting) && axisName == o.axisName && value == o.value)
    }
}
