package a_plugin

import com.evromex.android.foundation.data.home.customerdevices.CustomerDevicesHomeLinksDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

interface HomeApi {
    /**
     * Accept lists the vendor HAL media type before the generic application/hal+json.
     */
    @HttpGet
    @RequestHeaders("Accept: application/vnd.examplevendor.tmde2.rhd.mobile.hal+json, application/hal+json")
    fun fetchHome(@Url2 homeUrl: String?): SingleResult<ScsHomeDto<CustomerDevicesHomeLinksDto>>
}
