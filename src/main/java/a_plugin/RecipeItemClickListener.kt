package a_plugin

import com.evromex.android.myrecipes.presentation.collection.import_.CollectionImportActivity

internal class RecipeItemClickListener(
    val activity: CollectionImportActivity,
    val kind: Int
) : Function1<RecipeActionSheetArgs, Unit> {
    override fun invoke(recipeItem: RecipeActionSheetArgs) {
        // Kind 0 opens the recipe detail. Any other value imports the recipe and calls
        // onRecipeImported from the import callback.
        when (kind) {
            0 -> activity.presenter.navigate(
                "com.garrorio.evromex.ACTION_START_RECIPE_DETAIL",
                recipeItem.recipeId
            )

            else -> {
                val recipeId = recipeItem.recipeId
                activity.presenter.importRecipe(recipeId) { activity.onRecipeImported(recipeId, recipeItem) }
            }
        }
    }
}
