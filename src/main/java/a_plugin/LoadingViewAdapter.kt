package a_plugin

import com.evromex.android.recipe.presentation.composable.RecipeDetailActivity

/** The loading view an action sheet row shows an action's progress on. */
typealias LoadingView = LoadingIndicator

/**
 * The progress of a recipe detail's action: on [loadingView], the sheet row it was chosen on; an
 * action chosen without one shows none.
 */
class LoadingViewAdapter(private val loadingView: LoadingView?, private val activity: RecipeDetailActivity, private val kind: Int) : LoadingIndicator {
    override fun setLoading(loading: Boolean) {
        loadingView?.setLoading(loading)
    }
}
