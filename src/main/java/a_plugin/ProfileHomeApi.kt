package a_plugin

import com.evromex.android.foundation.data.home.profile.ProfileHomeLinksDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

interface ProfileHomeApi {

    /**
     * The caller passes the full home URL. The vendor HAL type is listed first, with plain HAL as
     * the fallback.
     */
    @RequestHeaders("Accept: application/vnd.garrorio.tmde2.rhd.mobile.hal+json, application/hal+json")
    @HttpGet
    fun getProfileHome(@Url2 homeUrl: String?): SingleResult<ScsHomeDto<ProfileHomeLinksDto>>

}
