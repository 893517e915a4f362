package a_plugin

import io.reactivex.rxjava3.core.Single
import org.json.JSONObject

/** The user's note on a recipe ("recipe-notes:recipe-note"): its text, none while no note is stored. */
class LoadRecipeNotesUseCase(private val requestClient: RequestClient) {
    operator fun invoke(recipeId: String): Single<NotesState> = Single.fromCallable {
        val note = requestClient.json("recipe-notes:recipe-note", mapOf("recipeId" to recipeId)) as JSONObject
        NotesState(note = note.optString("text").ifEmpty { null })
    }
}
