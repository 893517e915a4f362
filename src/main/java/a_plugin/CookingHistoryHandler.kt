package a_plugin

import com.evromex.android.foundation.presentation.detailinfo.CustomerRecipeDetailInfo
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.myrecipes.presentation.collection.cookinghistory.CookingHistoryFragment
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * Mode 0 opens the recipe detail. Every other mode runs the click mapper in the background.
 */
class CookingHistoryHandler(val fragment: CookingHistoryFragment,
    val mode: Int) : (CookingHistoryState.RecipeActionSheetArgs) -> Unit {
    override fun invoke(recipe: CookingHistoryState.RecipeActionSheetArgs) {
        when (mode) {
            0 -> fragment.run {
                recipe.run {
                    // Customer recipes need their own action and info type. The plain detail
                    // screen is only for other recipes.
                    if (isCustomerRecipe) presenter.runAction("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_DETAIL", CustomerRecipeDetailInfo(recipeId))
                    else presenter.runAction("com.garrorio.evromex.ACTION_START_RECIPE_DETAIL", RecipeDetailInfo(recipeId))
                }
            }

            else -> fragment.run {
                val recipePresenter = presenter
                // The host must be an MvpActivity; any other host throws here.
                val mvpActivity = hostActivity() as MvpActivity
                // Only errors are handled. Completion has no callback, and the work runs on the
                // default scheduler.
                recipePresenter.disposables.add(
                    SingleFactory.of(recipe)
                        .flatMapCompletable(RecipeClickMapper(recipePresenter, mvpActivity))
                        .subscribeOn(SchedulerHolder.defaultScheduler())
                        .subscribeBy(onError = RecipeRatingSuccess(recipe, 4))
                )
            }
        }
    }
}
