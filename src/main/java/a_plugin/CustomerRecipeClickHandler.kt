package a_plugin

import com.evromex.android.foundation.presentation.detailinfo.CustomerRecipeDetailInfo
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.myrecipes.presentation.collection.customerrecipes.CustomerRecipesFragment

/**
 * kind 0 opens recipe detail directly; any other kind runs the load check first.
 */
class CustomerRecipeClickHandler(
    @JvmField val fragment: CustomerRecipesFragment,
    @JvmField val kind: Int
) : Function1<CustomerRecipeItems.RecipeItem, Unit> {

    override fun invoke(item: CustomerRecipeItems.RecipeItem) {
        val v = fragment

        when (kind) {
            0 -> {
                // Opens detail for the clicked recipe id; the trailing mask keeps the remaining
                // parameters at their defaults.
                BasePresenter.startAction(
                    v.getPresenter(),
                    "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_DETAIL",
                    CustomerRecipeDetailInfo(item.recipeId, false, 2, null),
                    0, null, null, 0, null, null, 252
                )
            }

            else -> {
                val presenter = v.getPresenter()
                // Throws if the fragment is detached or its host is not an MvpActivity.
                val activity = v.activity as MvpActivity
                val recipeId = item.recipeId
                val trackCancel = TrackCancelHandler(v, 1)
                val loadChecker = presenter.loadChecker
                val onChecked = RecipeCheckLambda(18)
                // Errors go to ErrorCallbackLambda(7); a successful check goes to
                // RecipeCheckLambda(19).
                val disposable = io.reactivex.rxjava3.kotlin.b.e(
                    (loadChecker as DefaultRecipeLoadChecker)
                        .checkBeforeLoad(activity, presenter, presenter, recipeId, trackCancel, onChecked),
                    ErrorCallbackLambda(7),
                    RecipeCheckLambda(19)
                )
                // Registered so it is disposed along with the presenter's other subscriptions.
                presenter.disposables.add(disposable)
            }
        }
    }
}
