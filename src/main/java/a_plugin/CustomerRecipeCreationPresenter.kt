package a_plugin

import com.evromex.android.customerrecipes.presentation.CustomerRecipeCreationActivity
import com.garrorio.evromex.R

abstract class CustomerRecipeCreationPresenter(
	val viewParams: RecipeCreationViewModel,
	mvpPresenterParams: MvpPresenterParams
) :
	BasePresenter<RecipeCreationActivityView>(mvpPresenterParams, viewParams.view) {

	var viewState: RecipeCreationViewState? = null
	val name = androidx.compose.runtime.a.h("")
	val nameState = name

	final override fun onUnbind() {
		super.onBind()
		(viewParams.view as CustomerRecipeCreationActivity).updateLoadingView(false)
	}

	override fun onBind() {
		super.onBind()
		// A new-recipe operation enables the button even with a blank name; otherwise a non-blank
		// name is required.
		val enabled = viewState?.operation == NewRecipeOperation || (name.value as CharSequence).isNotBlank()
		(viewParams.view as CustomerRecipeCreationActivity).requireBinding().createButton.isEnabled = enabled
	}

	fun handleError(throwable: Throwable) {
		if (throwable is ServerErrorException) {
			val code = throwable.errorCode
			// If there is an error code, it becomes the single format argument; with no code, args
			// are null.
			val args = if (code != null) listOf(code.toString()) else null
			val state = viewParams.errorStateMapper.forImportError(throwable.errorType, args)
			(viewParams.view as CustomerRecipeCreationActivity).renderViewState(state)
			// It is stored after rendering, so onBind and onNameChanged work from the error state.
			viewState = state
		} else {
			MvpViewSupport.showError(viewParams.view, R.string.tmde_mobile_error_default_title)
		}
	}

	/**
	 * Server errors go through recovery started with false; any other throwable becomes an error
	 * result.
	 */
	fun mapError(throwable: Throwable): SingleResult<String> {
		return when (throwable) {
			is ServerErrorException -> FlatMapSingle(
				viewParams.errorRecovery.start(false),
				ThrowableLambdas(throwable, 1)
			)
			else -> SingleResult.error(throwable)
		}
	}

	fun onNameChanged(newName: String) {
		name.value = newName
		// Validation runs only when the current state asks for it. Without a state, only the
		// button is updated.
		viewState?.let {
			if (it.hasNameValidation) {
				val isValidName = it.nameValidator(newName)
				(viewParams.view as CustomerRecipeCreationActivity).renderViewState(
					it.copy(
						isNameValid = isValidName
					)
				)
			}
		}
		(viewParams.view as CustomerRecipeCreationActivity).requireBinding().createButton.isEnabled = newName.isNotBlank()
	}

	fun startRecipeEdit(recipeId: String) {
		startAction("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_EDIT", RecipeDetailInfo(recipeId))
	}

	abstract fun showRecipe(actions: String, recipeOrigin: RecipeOrigin)

	abstract fun dismiss()

	companion object {
		const val INITIAL_STATE = 0
	}

}
