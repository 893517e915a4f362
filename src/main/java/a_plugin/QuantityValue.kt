package a_plugin

/** A single quantity of a recipe ingredient; valid when the value is present and above zero. */
data class QuantityValue(
    val value: Double?,
) : RecipeQuantity() {
    override val isValid: Boolean
        get() = (value ?: 0.0) > 0
}
