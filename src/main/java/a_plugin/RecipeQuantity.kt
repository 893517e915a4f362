package a_plugin

/**
 * The quantity of a recipe ingredient: a range (QuantityRange) or a single value. Only a valid
 * quantity is kept when an ingredient is read.
 */
sealed class RecipeQuantity {
    abstract val isValid: Boolean
}
