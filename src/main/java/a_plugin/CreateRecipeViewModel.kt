package a_plugin

import com.evromex.android.foundation.presentation.extensions.applyLoadingView
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import com.garrorio.evromex.R

/**
 * Creating a recipe by its name: the screen asks for the name; continue creates the recipe on the
 * server and opens it for editing, a refusal shows the error state.
 */
class CreateRecipeViewModel(
    params: CustomerRecipeCreationParams,
    mvpPresenterParams: MvpPresenterParams,
    private val createRecipeUseCase: CustomerRecipesClient,
) : CustomerRecipeCreationPresenter(params, mvpPresenterParams) {

    val activity get() = hostActivity

    override fun onBind() {
        // The first bind shows the name input; a restored or error state stays.
        if (viewState == null) {
            val state = CustomerRecipeViewState(
                imageRes = R.drawable.illu_detailed_success_bowl,
                titleRes = R.string.tmde_recipe_creation_headline_createanewrecipe,
                subtitleRes = R.string.tmde_recipe_creation_subheadline_createanewrecipe,
                primaryButtonTextRes = R.string.tmde_customer_recipe_button_create,
                contentHeightRes = R.dimen.import_customer_recipe_background_height,
                inputHintRes = R.string.tmde_customer_recipe_input_name_hint,
                hasNameValidation = true,
            )
            (viewParams.view as com.evromex.android.customerrecipes.presentation.CustomerRecipeCreationActivity).renderViewState(state)
            viewState = state
        }
        super.onBind()
    }

    override fun showRecipe(actions: String, recipeOrigin: LoadingIndicator) {
        disposables.add(
            createRecipeUseCase.createRecipe(actions.trim())
                .applySchedulers()
                .applyLoadingView(recipeOrigin)
                .subscribe({ CustomerRecipeResultHandler(this, 1)(it) }, { CustomerRecipeResultHandler(this, 0)(it) })
        )
    }

    fun onCreateFailed(error: Throwable) = handleError(error)

    /** The new recipe opens in the editor, where its ingredients and steps are added. */
    fun onRecipeCreated(recipeId: String) = startRecipeEdit(recipeId)

    // Nothing was created yet: closing leaves nothing to undo.
    override fun dismiss() {}
}
