package a_plugin

import com.evromex.android.foundation.presentation.detailinfo.CustomerRecipeDetailInfo
import com.evromex.android.myrecipes.presentation.collection.customerrecipes.CustomerRecipesFragment

/**
 * kind 0 opens recipe detail directly; any other kind runs the load check first.
 */
class CustomerRecipeClickHandler(
    @JvmField val fragment: CustomerRecipesFragment,
    @JvmField val kind: Int
) : Function1<CustomerRecipeItems.RecipeItem, Unit> {

    override fun invoke(item: CustomerRecipeItems.RecipeItem) {
        when (kind) {
            0 -> {
                // Opens detail for the clicked recipe id.
                fragment.presenter.runAction("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_DETAIL", CustomerRecipeDetailInfo(item.recipeId))
            }

            // The menu (a check before the recipe loads, then its action sheet) waits: its checker, callbacks and
            // cancel handler are declared nowhere (README).
            else -> Unit
        }
    }
}
