package a_plugin

import timber.log.Timber

// Handles the outcome of creating a customer recipe: a failure is logged and reported,
// a success reports the created recipe and finishes the activity.
public class CustomerRecipeResultHandler(
    private val viewModel: CreateRecipeViewModel,
    private val action: Int,
) : Function1<Any, Unit> {
    public operator override fun invoke(value: Any) {
        // Action 0 expects a Throwable and any other action expects a CustomerRecipe. A mismatched
        // value throws ClassCastException.
        if (action == 0) {
            val error: Throwable = value as Throwable
            Timber.e(error, "create customer recipe failed")
            this.viewModel.onCreateFailed(error)
        } else {
            val recipe: CustomerRecipe = value as CustomerRecipe
            this.viewModel.onRecipeCreated(recipe.id)
            // The activity finishes only after the created id has been reported.
            this.viewModel.activity.finish()
        }

        return Unit
    }
}
