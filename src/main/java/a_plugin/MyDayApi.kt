/*
 * A Retrofit interface in which each call takes its full URL at runtime through @Url and sends a
 * custom Accept media type. addRecipe posts the DTO as the request body.
 */
package a_plugin

import com.evromex.android.planner.data.AddRecipeRequestDto
import com.evromex.android.planner.data.MyDayContent

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface MyDayApi {
    /**
     * Returns Completable, so only success or failure reaches callers and no body is handed back.
     */
    @Headers("Accept: application/vnd.garrorio.planning.my-day.mobile+json")
    @GET
    fun fetchMyDay(@Url url: String): Completable

    @Headers("Accept: application/vnd.garrorio.planning.my-day.mobile+json")
    @POST
    fun addRecipe(
        @Url url: String,
        @Body body: AddRecipeRequestDto,
    ): Single<MyDayContent>
}
