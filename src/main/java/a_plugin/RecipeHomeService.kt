package a_plugin

import com.evromex.android.foundation.data.home.recipe.RecipeHomeLinksDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import retrofit2.http.GET
import retrofit2.http.Url

internal interface RecipeHomeService {

    /**
     * The home address comes from the caller and may be null.
     */
    @GET
    fun fetchHome(@Url homeUrl: String?): SingleResult<ScsHomeDto<RecipeHomeLinksDto>>
}
