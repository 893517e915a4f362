/*
 * Forwards each loading change to the optional delegate and, when loading turns false, dismisses
 * an action sheet on the owner. Mode 0 expects owner to be a CookingHistoryFragment whose context
 * is an MvpActivity. Any other mode expects a RecipeDetailActivity, and a mismatched owner fails
 * the cast.
 */
package a_plugin

import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.myrecipes.presentation.collection.cookinghistory.CookingHistoryFragment
import com.evromex.android.recipe.presentation.composable.RecipeDetailActivity

class LoadingViewUpdater(
    val delegate: LoadingIndicator?,
    val owner: Any?,
    val mode: Int
) : LoadingIndicator {

    override fun updateLoadingView(loading: Boolean) {
        when (mode) {
            0 -> {
                delegate?.updateLoadingView(loading)
                if (!loading) {
                    val fragment = owner as CookingHistoryFragment
                    (ContextLookup.contextOf(fragment) as MvpActivity).dismissActionSheet()
                }
            }

            else -> {
                delegate?.updateLoadingView(loading)
                if (!loading) {
                    (owner as RecipeDetailActivity).dismissActionSheet()
                }
            }
        }
    }
}
