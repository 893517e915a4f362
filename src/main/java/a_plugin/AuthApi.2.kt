package a_plugin

import com.evromex.android.foundation.data.home.customerrecipes.CustomerRecipesHomeLinksDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Url

interface AuthApi {

    /**
     * Returns the home document with customer recipe links for homeUrl, wrapped in a Single.
     */
    @m85
    fun fetchHome(@Url homeUrl: String): Single<ScsHomeDto<CustomerRecipesHomeLinksDto>>
}
