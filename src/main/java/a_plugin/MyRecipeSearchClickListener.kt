package a_plugin

import com.evromex.android.foundation.presentation.detailinfo.CustomerRecipeDetailInfo
import com.evromex.android.myrecipes.presentation.search.MyRecipeSearchFragment

class MyRecipeSearchClickListener(
    val fragment: MyRecipeSearchFragment,
    val kind: Int
) : Function1<ContentListItem.Recipe, Unit> {

    override fun invoke(recipe: ContentListItem.Recipe) {

        // kind 0 opens the detail screen directly; any other kind (the recipe's menu) hides the
        // keyboard and clears search focus.
        when (kind) {
            0 -> {
                // Customer recipes use the customer detail action with a CustomerRecipeDetailInfo;
                // other recipes pass the plain id as text.
                when (recipe.isCustomerRecipe) {
                    true -> {
                        fragment.getPresenter().runAction(
                            "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_DETAIL",
                            CustomerRecipeDetailInfo(recipe.id)
                        )
                    }

                    false -> {
                        fragment.getPresenter().runActionWithText(
                            "com.garrorio.evromex.ACTION_START_RECIPE_DETAIL",
                            recipe.id
                        )
                    }
                }
            }

            else -> {
                KeyboardHelper.hideKeyboard(fragment.requireActivity())
                fragment.binding.searchText.clearFocus()
                // The recipe's action sheet (the presenter's withScope/withCustomerScope, through
                // RecipeActionFlowFactoryContract and CustomerRecipeActionCallback) waits for
                // those types, declared nowhere.
            }
        }
    }
}
