package a_plugin

import com.evromex.android.foundation.data.home.planning.PlanningHomeLinksDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

public interface PlanningHomeApi {
    @GetRequest
    @RequestHeaders("Accept: application/vnd.garrorio.tmde2.rhd.mobile.hal+json, application/hal+json")
    public fun fetchHome(@Url2 homeUrl: String?): SingleResult<ScsHomeDto<PlanningHomeLinksDto>>
}
