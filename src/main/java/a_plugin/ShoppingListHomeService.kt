/*
 * Retrofit API. loadHome sends a GET to the full URL given at call time, since @Url replaces the
 * relative path, and asks for HAL JSON. It emits the parsed home DTO with shopping-list links as a
 * single Rx result.
 */
package a_plugin

import com.evromex.android.foundation.data.home.shoppinglist.ShoppingListHomeLinksDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface ShoppingListHomeService {

    @Headers("Accept: application/vnd.garrorio.tmde2.rhd.mobile.hal+json, application/hal+json")
    @GET
    fun loadHome(@Url homeUrl: String): Single<ScsHomeDto<ShoppingListHomeLinksDto>>
}
