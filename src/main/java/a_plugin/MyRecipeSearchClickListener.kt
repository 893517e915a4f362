package a_plugin

import android.widget.EditText
import com.evromex.android.foundation.presentation.detailinfo.CustomerRecipeDetailInfo
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.myrecipes.presentation.search.MyRecipeSearchFragment

class MyRecipeSearchClickListener(
    val fragment: MyRecipeSearchFragment,
    val kind: Int
) : Function1<RecipeItem, Unit> {

    override fun invoke(recipe: RecipeItem) {

        // kind 0 opens the detail screen directly; any other kind first hides the keyboard and
        // clears search focus, then goes through the presenter's scope calls.
        when (kind) {
            0 -> {
                // Customer recipes use the customer detail action with a CustomerRecipeDetailInfo;
                // other recipes pass the plain id as text.
                when (recipe.isCustomerRecipe) {
                    true -> {
                        fragment.presenter.runAction(
                            "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_DETAIL",
                            CustomerRecipeDetailInfo(recipe.recipeId)
                        )
                    }

                    false -> {
                        fragment.presenter.runActionWithText(
                            "com.garrorio.evromex.ACTION_START_RECIPE_DETAIL",
                            recipe.recipeId
                        )
                    }
                }
            }

            else -> {
                val activity = fragment.requireActivity()
                activity.hideKeyboard()
                fragment.binding.searchView.let { it as EditText }.clearFocus()

                val recipeId = recipe.recipeId
                when (recipe.isCustomerRecipe) {
                    true -> {
                        // requireActivity throws IllegalStateException when the fragment is
                        // detached; the cast throws ClassCastException unless the activity is an
                        // MvpActivity.
                        fragment.presenter.withCustomerScope(
                            fragment.requireActivity() as MvpActivity,
                            recipeId,
                            SearchFragmentCallback(fragment, 1),
                            SearchFragmentCallback(fragment, 2)
                        )
                    }

                    else -> {
                        fragment.presenter.withScope(recipeId, RecipeItemCallback(recipe, fragment, recipeId, 8))
                    }
                }
            }
        }
    }
}
