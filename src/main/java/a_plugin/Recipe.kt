package a_plugin

/**
 * localId and id default to empty; imageUrl and totalTime may be null.
 */
data class Recipe(
    val recipeId: String,
    val localId: String = "",
    val id: String = "",
    val recipeTitle: String,
    val imageUrl: String?,
    val recipeIngredientGroups: List<RecipeIngredientGroup>,
    val isCustomerRecipe: Boolean,
    val totalTime: String? = null,
)
