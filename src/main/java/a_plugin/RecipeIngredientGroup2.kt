/*
 * An optionally titled ingredient group whose toString prints "RecipeIngredientGroup" instead of
 * the class name.
 */
package a_plugin

data class RecipeIngredientGroup2(
    val title: String?,
    val recipeIngredients: List<RecipeIngredient>
) {
    override fun toString(): String =
        "RecipeIngredientGroup(title=$title, recipeIngredients=$recipeIngredients)"
}
