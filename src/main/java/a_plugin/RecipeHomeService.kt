/*
 * Retrofit endpoint that issues a GET to whatever URL the caller passes through @Url and delivers
 * the parsed home DTO once as a Single.
 */
package a_plugin

import com.evromex.android.foundation.data.home.recipe.RecipeHomeLinksDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Url

internal interface RecipeHomeService {

    @GET
    fun fetchHome(@Url homeUrl: String?): Single<ScsHomeDto<RecipeHomeLinksDto>>
}
