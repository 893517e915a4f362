package a_plugin

import com.evromex.android.foundation.data.home.customerrecipes.CustomerRecipesHomeLinksDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

interface AuthApi {

    /**
     * Returns the home document with customer recipe links for homeUrl, wrapped in SingleResult.
     */
    @m85
    fun fetchHome(@Url2 homeUrl: String): SingleResult<ScsHomeDto<CustomerRecipesHomeLinksDto>>
}
