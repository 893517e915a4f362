/*
 * Runs the customer recipe creation screen. It keeps the entered name in a Compose state and
 * enables the continue button when the operation is a new recipe or the name is not blank. Server
 * errors become a view state that is rendered and kept. Subclasses supply how a recipe is shown
 * and how the screen is dismissed, and continue and close hand off to them.
 */
package a_plugin

import com.evromex.android.customerrecipes.presentation.CustomerRecipeCreationActivity
import androidx.compose.runtime.mutableStateOf
import com.evromex.android.foundation.presentation.detailinfo.CustomerRecipeDetailInfo
import com.garrorio.evromex.R
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import io.reactivex.rxjava3.core.Single

abstract class CustomerRecipeCreationPresenter(
	val viewParams: CustomerRecipeCreationParams,
	mvpPresenterParams: MvpPresenterParams
) :
	BasePresenter(mvpPresenterParams, viewParams.view) {

	var viewState: CustomerRecipeViewState? = null
	val name = mutableStateOf("")
	val nameState = name

	/**
	 * This is final, so every unbind turns the screen's loading view off after the base unbind
	 * runs.
	 */
	final override fun onUnbind() {
		super.onUnbind()
		(viewParams.view as CustomerRecipeCreationActivity).updateLoadingView(false)
	}

	override fun onBind() {
		super.onBind()
		// This uses the same rule as onNameChanged, so the button state is right after a rebind
		// even if the name has not changed.
		val enabled = viewState?.operation == NewRecipeOperation || name.value.isNotBlank()
		(viewParams.view as CustomerRecipeCreationActivity).binding.customerRecipeCreationButton.isEnabled = enabled
	}

	fun handleError(throwable: Throwable) {
		if (throwable is ServerErrorException) {
			val code = throwable.errorCode
			// When the error has a code, it becomes the single message argument; otherwise null is
			// passed as the arguments.
			val args = if (code != null) listOf(code.toString()) else null
			val state = viewParams.recipeImportErrorMapper.forImportError(throwable.errorType, args)
			(viewParams.view as CustomerRecipeCreationActivity).renderViewState(state)
			// The error state is stored so that later name changes validate against it.
			viewState = state
		} else {
			viewParams.view.showError(R.string.tmde_mobile_error_default_title)
		}
	}

	/**
	 * The result always fails. For server errors the privilege config is loaded first, so the same
	 * throwable arrives only after that load succeeds; if the load fails, its own error is emitted
	 * instead.
	 */
	fun mapError(throwable: Throwable): Single<String> {
		return when (throwable) {
			is ServerErrorException -> viewParams.loadCustomerRecipePrivilegesUseCase.loadConfig()
				.flatMap { Single.error<String>(throwable) }
			else -> Single.error(throwable)
		}
	}

	fun onNameChanged(newName: String) {
		name.value = newName
		viewState?.let {
			// Only the rendered copy carries the validity flag; the stored viewState is not
			// replaced.
			if (it.hasNameValidation) {
				val isValidName = it.nameValidator(newName)
				(viewParams.view as CustomerRecipeCreationActivity).renderViewState(
					it.copy(
						isNameValid = isValidName
					)
				)
			}
		}
		(viewParams.view as CustomerRecipeCreationActivity).binding.customerRecipeCreationButton.isEnabled =
			viewState?.operation == NewRecipeOperation || newName.isNotBlank()
	}

	fun startRecipeEdit(recipeId: String) {
		runAction("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_EDIT", CustomerRecipeDetailInfo(recipeId))
	}

	abstract fun showRecipe(actions: String, recipeOrigin: LoadingIndicator)

	abstract fun dismiss()

	/** The screen the presenter runs for. */
	val hostActivity: android.app.Activity
		get() = viewParams.view as android.app.Activity

	/** Continue: creates or imports the recipe from the entered text, with the screen's loading view. */
	fun onContinue() {
		// The indicator passes each loading flag straight to the screen's loading view.
		showRecipe(name.value, LoadingIndicator { (viewParams.view as CustomerRecipeCreationActivity).updateLoadingView(it) })
	}

	/** Close: the presenter's dismissal, then the screen is left. */
	fun onClose() {
		dismiss()
		hostActivity.finish()
	}

	/** The read-more link opens the created recipes' tutorial course in the browser. */
	fun onReadMoreClicked() {
		// The subscription is kept in disposables. A failed URL load shows the default error title
		// instead of opening the browser.
		disposables.add(
			viewParams.loadTutorialCourseUrlUseCase.loadTutorialCourseUrl()
				.applySchedulers()
				.subscribe(
					{ url -> runActionWithText("com.garrorio.evromex.ACTION_START_WEB_BROWSER", url) },
					{ viewParams.view.showError(R.string.tmde_mobile_error_default_title) }
				)
		)
	}

	companion object {
		const val INITIAL_STATE = 0
	}

}
