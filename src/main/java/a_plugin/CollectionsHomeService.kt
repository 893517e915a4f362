package a_plugin

import com.evromex.android.foundation.data.home.collections.CollectionsHomeLinksDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

/**
 * The full URL is supplied on each call instead of being a fixed path.
 */
interface CollectionsHomeService {
    @HttpGet
    fun fetchHomeLinks(@Url2 homeUrl: String?): SingleResult<ScsHomeDto<CollectionsHomeLinksDto>>
}
