package a_plugin

import com.evromex.android.foundation.data.home.search.SearchHomeLinksDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import retrofit2.http.GET

interface SearchHomeService {
    @GET
    @RequestHeaders(
        "Accept: application/vnd.garrorio.tmde2.rhd.mobile.hal+json, application/hal+json"
    )
    /**
     * homeUrl is used as the full request URL; Accept asks for HAL JSON.
     */
    fun searchHome(@Url2 homeUrl: String?): SingleResult<ScsHomeDto<SearchHomeLinksDto>>
}
