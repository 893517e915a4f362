/*
 * Groups the collection resolver, market URL loader and repository into one holder.
 */
package a_plugin

class CollectionMarketDependencies(
    val loadCollectionUseCase: CollectionSourceResolver,
    val loadMarketUrlUseCase: LoadMarketUrlUseCase,
    val repository: CollectionRepository
)
