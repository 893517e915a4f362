/*
 * Presenter that reads a recipe URL and partner id from an input link's query string and asks the
 * use case to add that recipe. A successful result is passed to the view as its recipe, and
 * failures go to the view's error handler. The subscription is kept in compositeDisposable.
 */
package a_plugin

import android.net.Uri
import com.evromex.android.foundation.presentation.extensions.applyLoadingViewSingle
import com.evromex.android.foundation.presentation.extensions.applySchedulersSingle
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

class CreatedRecipePresenter(
    private val view: RecipeSecurity,
    private val recipeIndex: Int,
    private val sourceIndex: Int,
    private val addCustomerRecipeToEvromexUseCase: RecipeRepository2,
    private val mvpPresenterParams: MvpPresenterParams,
    params: CustomerRecipeCreationParams,
) : CustomerRecipeCreationPresenter(params, mvpPresenterParams) {
    override fun showRecipe(
        recipeInput: String,
        loadingView: RecipeOrigin,
    ) {
        val recipeOriginUrl = Uri.parse(recipeInput).query?.let { ArrayUtils.parseQueryParams(it)["recipeUrl"] }.orEmpty()
        val recipeId = Uri.parse(recipeInput).query?.let { ArrayUtils.parseQueryParams(it)["partnerId"] }.orEmpty()
        // Errors first go through handleAddToEvromexError, and the Single it returns replaces the
        // failed one. The view's onCreateError sees only what that fallback emits.
        addCustomerRecipeToEvromexUseCase(recipeOriginUrl, recipeId)
            .onErrorResumeNext { error -> handleAddToEvromexError(error) }
            .applySchedulersSingle()
            .applyLoadingViewSingle(loadingView)
            .subscribeBy(
                onError = { error -> view.onCreateError(error) },
                onSuccess = { state -> view.showRecipe(state.recipe) },
            ).addTo(compositeDisposable)
    }

    override fun dismiss() {
        // Dismissing only logs a tracking event; the presenter's state is left as it is.
        mvpPresenterParams.firebaseTracker.trackEvent("createdrecipes_addtocookidoo")
    }
}
