/*
 * Holds a child's layout settings: weight, fill, optional cross-axis alignment and flow layout
 * data. Equality and hashing cover all four fields, so two instances with equal settings are
 * interchangeable as keys.
 */
package a_plugin

internal class WeightedChildData(
    var weight: Float = 0.0f,
    var fill: Boolean = true,
    var crossAxisAlignment: CrossAxisAlignment? = null,
    val flowLayoutData: FlowLayoutData? = null
) {
    override fun toString(): String {
        return "RowColumnParentData(weight=$weight, fill=$fill, " +
            "crossAxisAlignment=$crossAxisAlignment, flowLayoutData=$flowLayoutData)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WeightedChildData) return false

        // compareTo treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches
        // Float.hashCode below.
        if (weight.compareTo(other.weight) != 0) return false
        if (fill != other.fill) return false
        if (crossAxisAlignment != other.crossAxisAlignment) return false
        if (flowLayoutData != other.flowLayoutData) return false

        return true
    }

    override fun hashCode(): Int {
        // Builds the hash by multiplying by 31 in the same field order as equals, with a null
        // field counted as 0.
        var result = weight.hashCode()
        result = 31 * result + fill.hashCode()
        result = 31 * result + (crossAxisAlignment?.hashCode() ?: 0)
        result = 31 * result + (flowLayoutData?.hashCode() ?: 0)
        return result
    }
}
