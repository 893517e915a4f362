/*
 * Routes the outcome of adding a customer recipe to the CreatedRecipePresenter. Kind 0 logs the
 * Throwable and reports the failure. Any other kind reports the new recipe's id and then finishes
 * the activity.
 */
package a_plugin

class AddRecipeResultHandler(
    private val owner: CreatedRecipePresenter,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val error = value as Throwable
                AppLogger.e(error, "add customer recipe to Evromex failed")
                owner.onAddFailed(error)
            }
            else -> {
                val recipe = value as CustomerRecipe
                owner.onRecipeAdded(recipe.id)
                owner.activity.finish()
            }
        }
    }
}
