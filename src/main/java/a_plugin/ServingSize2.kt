/*
 * Holds an optional quantity, unit notation and comment; toString prints the name ServingSize.
 */
package a_plugin

data class ServingSize2(
    val quantity: RecipeQuantity?,
    val unitNotation: String?,
    val comment: String?
) {
    override fun toString(): String {
        return """ServingSize(quantity=$quantity, unitNotation=$unitNotation, comment=$comment)"""
    }
}
