/*
 * Resumes a suspended note operation with its outcome. Kind 0 treats the result as a delete error:
 * it shows a message, logs it and resumes with false. Any other kind treats the result as a saved
 * RecipeNote, stores its text on the owner and resumes with true.
 */
package a_plugin

import com.garrorio.evromex.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class NoteResultHandler(
    val owner: RecipeDetailsPresenter,
    val continuation: Continuation<Boolean>,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                val throwable = result as Throwable
                owner.view20.showMessage(R.string.tmde_recipe_notification_error_delete)
                AppLogger.error("Could not delete note $throwable")
                continuation.resume(false)
            }

            1 -> {
                // The saved note is the one the recipe shows.
                owner.recipeNote = (result as RecipeNote).text
                AppLogger.debug("successfully added note")
                continuation.resume(true)
            }

            else -> {
                // Kinds other than 0 and 1, including negatives, take this update branch.
                owner.recipeNote = (result as RecipeNote).text
                AppLogger.debug("successfully updated note")
                continuation.resume(true)
            }
        }
    }
}
