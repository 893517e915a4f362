package a_plugin

import com.evromex.android.myrecipes.presentation.collection.import_.CollectionImportActivity

internal class RecipeItemClickListener(
    val activity: CollectionImportActivity,
    val kind: Int
) : Function1<ContentListItem.Recipe, Unit> {
    override fun invoke(recipeItem: ContentListItem.Recipe) {
        // Kind 0 opens the recipe detail. The other kind (the recipe's menu: importing the recipe
        // and calling onRecipeImported from the import callback, both declared nowhere) is not
        // set on the list.
        when (kind) {
            0 -> activity.getPresenter().runActionWithText(
                "com.garrorio.evromex.ACTION_START_RECIPE_DETAIL",
                recipeItem.id
            )
        }
    }
}
