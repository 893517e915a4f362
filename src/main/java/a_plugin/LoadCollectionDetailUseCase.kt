package a_plugin

import io.reactivex.rxjava3.core.Single

/**
 * Loads the page of a collection the recipe is in, for the recipe details presenter's collection link: the URL of
 * the collections home document's "collection:collection-details" link for the collection's id.
 */
class LoadCollectionDetailUseCase(private val requestClient: RequestClient) {
    operator fun invoke(collectionId: String): Single<String> = Single.fromCallable {
        requestClient.url("collections.collection:collection-details", pathParams = mapOf("collectionId" to collectionId))
    }
}
