/*
 * Handles the outcome of a recipe import. The operation code picks a failure path that logs and
 * reports the error, or a success path that opens the recipe and then finishes the host activity.
 */
package a_plugin

import timber.log.Timber

class ImportRecipeResultHandler(
    @JvmField val activity: CustomerRecipeImportPresenter,
    @JvmField val operation: Int,
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        // Only 0 means failure; every other code treats the result as a recipe id String, and a
        // result of the wrong type throws on the cast.
        when (operation) {
            0 -> {
                val error = result as Throwable
                Timber.e(error, "import customer recipe failed")
                activity.presenterParams(error)
            }
            else -> {
                val recipeId = result as String
                activity.openRecipe(recipeId)
                activity.hostActivity.finish()
            }
        }
        return Unit
    }
}
