package a_plugin

/**
 * A recipe in the cooking history: which recipe, what kind it is and when it was cooked.
 */
data class RecipeHistoryEntry(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val type: RecipeType3,
    val details: CookingHistoryDetails,
    val totalTime: String?,
)
