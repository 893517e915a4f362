package a_plugin

import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import java.io.IOException

/**
 * The user's bookmarks on the server, the organize home document's "organize:api-bookmark"
 * collection (declared nowhere; written from its callers: the For You screen's bookmark and
 * ForYouViewModel's bookmark lookup). A bookmark is its recipe, under the recipe's id.
 */
class BookmarkRepository(private val requestClient: RequestClient) {

    private fun bookmarks() = requestClient.url("organize:api-bookmark")

    fun addBookmark(recipeId: String): Completable = Completable.fromAction {
        requestClient.send(bookmarks(), buildJsonObject { put("id", recipeId); putJsonObject("recipe") { put("id", recipeId) } }.toString())
    }

    fun removeBookmark(recipeId: String): Completable = Completable.fromAction {
        val url = "${bookmarks()}/$recipeId"
        runBlocking {
            requestClient.request(url, body = { method = HttpMethod.Delete }) {
                if (!response.status.isSuccess()) throw IOException("$url: HTTP ${response.status.value} ${response.bodyAsText()}")
            }
        }
    }

    /** The bookmarked recipes' ids, read from the server's listing, its first page (syncFirst: the stored copy is not kept here). */
    fun loadBookmarks(syncFirst: Boolean): Flowable<List<String>> = Flowable.fromCallable {
        Json.parseToJsonElement(requestClient.send(bookmarks())).jsonObject["bookmarks"]!!.jsonArray.map {
            (it.jsonObject["recipe"] as? JsonObject ?: it.jsonObject).getValue("id").jsonPrimitive.content
        }
    }
}
