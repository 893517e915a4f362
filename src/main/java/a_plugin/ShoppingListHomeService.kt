package a_plugin

import com.evromex.android.foundation.data.home.shoppinglist.ShoppingListHomeLinksDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

interface ShoppingListHomeService {

    /**
     * Prefers the vendor HAL media type and accepts plain HAL as the fallback.
     */
    @uh5("Accept: application/vnd.garrorio.tmde2.rhd.mobile.hal+json, application/hal+json")
    @m85
    fun loadHome(@did homeUrl: String): SingleResult<ScsHomeDto<ShoppingListHomeLinksDto>>
}
