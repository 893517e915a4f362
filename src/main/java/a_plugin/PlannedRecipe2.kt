package a_plugin

/**
 * Holds one planned recipe; its toString prints the name PlannedRecipe and lists every field.
 */
data class PlannedRecipe2(val id: String, val title: String?, val image: String?, val totalTime: Long?, val mealTime: MealTime2, val recipeType: RecipeType) {
    override fun toString(): String =
        "PlannedRecipe(id=$id, title=$title, image=$image, totalTime=$totalTime, mealTime=$mealTime, recipeType=$recipeType)"
}
