package a_plugin

import com.evromex.android.planner.data.AddRecipeRequestDto
import com.evromex.android.planner.data.MyDayContent

import a_plugin.Body
import retrofit2.http.Headers
import retrofit2.http.Url

interface MyDayApi {
    @Headers("Accept: application/vnd.garrorio.planning.my-day.mobile+json")
    @fv2
    fun fetchMyDay(@Url url: String): Completable2

    @Headers("Accept: application/vnd.garrorio.planning.my-day.mobile+json")
    @z19
    fun addRecipe(
        @Url url: String,
        @Body body: AddRecipeRequestDto,
    ): SingleResult<MyDayContent>
}
