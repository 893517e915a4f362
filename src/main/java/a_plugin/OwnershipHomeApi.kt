package a_plugin

import com.evromex.android.foundation.data.home.ownership.OwnershipHomeLinksDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

internal interface OwnershipHomeApi {

    @GET
    @Headers("Accept: application/vnd.garrorio.tmde2.rhd.mobile.hal+json, application/hal+json")
    fun fetchOwnershipHome(@Url homeUrl: String): Single<ScsHomeDto<OwnershipHomeLinksDto>>
}
