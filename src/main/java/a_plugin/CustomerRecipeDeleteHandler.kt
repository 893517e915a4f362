/*
 * Handles the delete, edit and report actions for a user-created recipe on behalf of an MVP
 * activity. Deletion loads from the repository's request source, turns the loaded value into a
 * completable through RecipeRequestMapper, and subscribes with schedulers applied. The resulting
 * subscription is added to the presenter's disposables. Edit and report both wrap the recipe id in
 * a CreatedRecipeDetailIntentModel and go through named actions.
 */
package a_plugin

import com.evromex.android.foundation.presentation.extensions.applySchedulersCompletable
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.rxjava3.kotlin.subscribeBy

open class CustomerRecipeDeleteHandler(
    protected val deleteCustomerRecipeUseCase: ShoppingListRepository3,
    protected val activity: MvpActivity,
    protected val view: SnackbarHelper
) : CustomerRecipeActionCallback {
    override fun deleteRecipe(recipeId: String, onDeleted: () -> Unit) {
        // The cast throws ClassCastException unless the use case holds a CustomerRecipeRepository.
        val repository = deleteCustomerRecipeUseCase.repository as CustomerRecipeRepository
        val deletion = SingleFlatMapCompletable(
            repository.requestSource.load(), RecipeRequestMapper(repository, recipeId, 1)
        )
        val disposable = deletion.applySchedulersCompletable().subscribeBy(
            onError = ThrowableHandler(this, 9),
            onComplete = CompletionAction(3, this, onDeleted)
        )
        activity.presenter.disposables.add(disposable)
    }

    override fun editRecipe(recipeId: String) {
        activity.presenter.runAction(
            "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_EDIT", CreatedRecipeDetailIntentModel(recipeId)
        )
    }

    override fun reportRecipe(recipeId: String, reportRecipeLauncher: RecipeSharingCallback) {
        val model = CreatedRecipeDetailIntentModel(recipeId)
        reportRecipeLauncher.launch(
            activity.createActionIntent("com.garrorio.evromex.ACTION_START_CREATED_RECIPE_REPORT", model)
        )
    }
}
