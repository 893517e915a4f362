package a_plugin

import io.reactivex.rxjava3.core.Single

/** Saves a new note on a recipe: POSTs its text to the note's link ("recipe-notes:recipe-note"); the note the server answers. */
class SaveRecipeNoteUseCase(private val requestClient: RequestClient) {
    operator fun invoke(recipeId: String, text: String): Single<RecipeNote> = Single.fromCallable {
        requestClient.writeNote(recipeId, io.ktor.http.HttpMethod.Post, org.json.JSONObject().put("recipeId", recipeId).put("text", text).toString())
    }
}
