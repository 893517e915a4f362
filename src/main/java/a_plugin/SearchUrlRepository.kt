package a_plugin

import io.reactivex.rxjava3.core.Single

/** A repository of the app's home documents, as the use case wrappers (RepositoryWrapper4) hold one. */
interface EcoHomeRepository

/** The search page's address, from the search area's home document. */
class SearchUrlRepository(val source: SearchUrlSource) : EcoHomeRepository

/** Reads the "search:home" link of the search area's home document (the root home document's "tmde2:search"). */
class SearchUrlSource(private val requestClient: RequestClient) {
    fun load(): Single<String> = Single.fromCallable { requestClient.url("search:home") }
}
