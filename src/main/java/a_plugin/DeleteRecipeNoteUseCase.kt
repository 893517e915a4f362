package a_plugin

import io.ktor.http.HttpMethod
import io.reactivex.rxjava3.core.Completable

/** Deletes a recipe's note: a DELETE of the note's link ("recipe-notes:recipe-note"). */
class DeleteRecipeNoteUseCase(private val requestClient: RequestClient) {
    operator fun invoke(recipeId: String): Completable = Completable.fromAction {
        requestClient.writeNote(recipeId, HttpMethod.Delete, null)
    }
}
