/*
 * Retrofit interface for recipe notes in which every call takes its full URL through @Url rather
 * than a fixed path. getNote wraps the result in Response so callers can read the HTTP status and
 * a possibly absent body. Create and update return the parsed note directly, and delete only
 * signals completion.
 */
package a_plugin

import com.evromex.android.recipe.data.NoteDto
import com.evromex.android.recipe.data.RecipeNoteDto
import com.evromex.android.recipe.data.UpdateNoteDto
import io.reactivex.rxjava3.core.Completable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.DELETE
import retrofit2.http.Body
import retrofit2.http.Url
import retrofit2.Response
import io.reactivex.rxjava3.core.Single

interface NoteApi {

    @GET
    fun getNote(@Url recipeUrl: String): Single<Response<RecipeNoteDto>>

    @POST
    fun createNote(@Url url: String, @Body body: NoteDto): Single<RecipeNoteDto>

    @PUT
    fun updateNote(@Url url: String, @Body body: UpdateNoteDto): Single<RecipeNoteDto>

    @DELETE
    fun deleteNote(@Url recipeUrl: String): Completable
}
