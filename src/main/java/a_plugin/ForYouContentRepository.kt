package a_plugin

import com.evromex.android.foundation.data.home.foundation.ForYouContentDto
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Single

/**
 * The For You page (declared nowhere; written from ForYouViewModel's call and
 * ModuleDefinitionFactory 10's arguments): the foundation home document's
 * "foundation:mobile-for-you-page-portal-api" page, read with [moshi] (its components by "_type")
 * and mapped by [contentMapper].
 */
class ForYouContentRepository(
    private val requestClient: RequestClient,
    private val contentMapper: ForYouContentMapper,
    private val moshi: Moshi,
) {
    fun loadContent(): Single<ForYouContent2> = Single.fromCallable {
        val page = requestClient.send(requestClient.url("foundation:mobile-for-you-page-portal-api"))
        contentMapper.map(moshi.adapter(ForYouContentDto::class.java).fromJson(page)) as ForYouContent2
    }
}
