package a_plugin

import com.evromex.android.foundation.data.home.recipe.RecipeHomeLinksDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

internal interface RecipeHomeService {

    /**
     * The home address comes from the caller and may be null.
     */
    @m85
    fun fetchHome(@did homeUrl: String?): cub<ScsHomeDto<RecipeHomeLinksDto>>
}
