package a_plugin

import com.evromex.android.customerrecipes.presentation.CustomerRecipeCreationActivity
import com.evromex.android.foundation.presentation.detailinfo.CustomerRecipeDetailInfo
import com.evromex.android.foundation.presentation.extensions.applyLoadingView
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import com.garrorio.evromex.R

/**
 * Importing a recipe from a web address: a shared or linked address is imported at once, else the
 * screen asks for it. The imported recipe opens in its details; a refusal shows the error state.
 * The import error screen shows only an error state.
 */
class CustomerRecipeImportPresenter(
    params: CustomerRecipeCreationParams,
    mvpPresenterParams: MvpPresenterParams,
    private val importRecipeUseCase: CustomerRecipesClient,
) : CustomerRecipeCreationPresenter(params, mvpPresenterParams) {

    /** Shows the address input and imports [recipeUrl] when the screen was started with one. */
    fun start(recipeUrl: String?) {
        val state = CustomerRecipeViewState(
            imageRes = R.drawable.illu_detailed_success_bowl,
            titleRes = R.string.tmde_recipe_creation_headline_importrecipe,
            subtitleRes = R.string.tmde_recipe_creation_subheadline_importrecipe,
            primaryButtonTextRes = R.string.tmde_customer_recipe_button_import,
            contentHeightRes = R.dimen.import_customer_recipe_background_height,
            inputHintRes = R.string.tmde_customer_recipe_input_url_hint,
            urlInput = true,
            hasNameValidation = true,
        )
        (viewParams.view as CustomerRecipeCreationActivity).renderViewState(state)
        viewState = state
        if (recipeUrl != null) {
            name.value = recipeUrl
            onContinue()
        }
    }

    override fun showRecipe(actions: String, recipeOrigin: LoadingIndicator) {
        disposables.add(
            importRecipeUseCase.importRecipe(actions.trim())
                .map { it.id }
                .applySchedulers()
                .applyLoadingView(recipeOrigin)
                .subscribe({ ImportRecipeResultHandler(this, 1)(it) }, { ImportRecipeResultHandler(this, 0)(it) })
        )
    }

    /** A failed import: the error state of its reason, or the general error. */
    fun presenterParams(error: Throwable) = handleError(error)

    fun openRecipe(recipeId: String) {
        runAction("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_DETAIL", CustomerRecipeDetailInfo(recipeId))
    }

    // Nothing was imported yet: closing leaves nothing to undo.
    override fun dismiss() {}
}
