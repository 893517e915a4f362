package a_plugin

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** A deleted note: the recipe shows none, and the waiting delete resumes with true. */
class ResumeSuccessHandler(
    val owner: RecipeDetailsPresenter,
    val continuation: Continuation<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        owner.recipeNote = null
        AppLogger.debug("successfully deleted note")
        continuation.resume(true)
    }
}
