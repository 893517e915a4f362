package a_plugin

/** The variant cluster a recipe belongs to: the cluster's id and its main recipe. */
data class RecipeCluster(
    val uid: String,
    val mainRecipeId: String,
)
