package a_plugin

import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.content.TextContent
import io.ktor.http.isSuccess
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import java.io.IOException
import java.util.Date

/** Changes a recipe's note: PUTs its new text to the note's link ("recipe-notes:recipe-note"); the note the server answers. */
class UpdateRecipeNoteUseCase(private val requestClient: RequestClient) {
    operator fun invoke(recipeId: String, text: String): Single<RecipeNote> = Single.fromCallable {
        requestClient.writeNote(recipeId, HttpMethod.Put, JSONObject().put("text", text).toString())
    }
}

/**
 * Blocking, for the note use cases: sends [json] (or nothing) with [method] to the note of [recipeId] and reads the
 * note the server answers (its text; the recipe's id where it names none). A failing status throws.
 */
internal fun RequestClient.writeNote(recipeId: String, method: HttpMethod, json: String?): RecipeNote {
    val url = url("recipe-notes:recipe-note", pathParams = mapOf("recipeId" to recipeId))
    val answer = runBlocking {
        request(url, body = {
            this.method = method
            if (json != null) setBody(TextContent(json, ContentType.Application.Json))
        }) {
            val text = response.bodyAsText()
            if (!response.status.isSuccess()) throw IOException("$url: HTTP ${response.status.value}")
            text
        } as String
    }
    val note = if (answer.isBlank()) JSONObject() else JSONObject(answer)
    return RecipeNote(note.optString("noteId"), note.optString("userId"), note.optString("recipeId", recipeId), note.optString("text"), Date(), Date())
}
