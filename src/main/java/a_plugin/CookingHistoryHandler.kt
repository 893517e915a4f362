package a_plugin

import com.evromex.android.foundation.presentation.detailinfo.CustomerRecipeDetailInfo
import com.evromex.android.myrecipes.presentation.collection.cookinghistory.CookingHistoryFragment

/**
 * Mode 0 opens the recipe detail; the menu's mode waits.
 */
class CookingHistoryHandler(val fragment: CookingHistoryFragment,
    val mode: Int) : (ContentListItem.Recipe) -> Unit {
    override fun invoke(recipe: ContentListItem.Recipe) {
        when (mode) {
            0 -> fragment.run {
                recipe.run {
                    // Customer recipes need their own action and info type. The plain detail
                    // screen is only for other recipes.
                    if (isCustomerRecipe) presenter.runAction("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_DETAIL", CustomerRecipeDetailInfo(id))
                    else presenter.runActionWithText("com.garrorio.evromex.ACTION_START_RECIPE_DETAIL", id)
                }
            }

            // The menu (RecipeClickMapper's action sheet, its rating and schedulers declared nowhere) waits (README).
            else -> Unit
        }
    }
}
