package a_plugin

import com.evromex.android.foundation.data.home.RootHomeDto

interface RootHomeApi {

    @GetRequest
    @RequestHeaders("Accept: application/vnd.garrorio.tmde2.rhd.mobile.hal+json, application/hal+json")
    fun fetchRootHome(@Url2 url: String): SingleResult<RootHomeDto>
}
