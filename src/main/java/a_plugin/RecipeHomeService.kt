package a_plugin

import com.evromex.android.foundation.data.home.recipe.RecipeHomeLinksDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

internal interface RecipeHomeService {

    /**
     * The home address comes from the caller and may be null.
     */
    @GetRequest
    fun fetchHome(@Url2 homeUrl: String?): SingleResult<ScsHomeDto<RecipeHomeLinksDto>>
}
