/*
 * Serves collection lists and single collections as observables, either straight from the local
 * database or after first running work on the home stream. The network flag chooses the branch.
 * List reads use the MANAGED list type, single reads use the collection id, and deletion clears
 * the MANAGED type.
 */
package a_plugin

import io.reactivex.rxjava3.core.Completable

/**
 * [CollectionRepository]
 * Repository for collections holding overview information about them
 */
class CollectionRepository(
    @JvmField val api: RecipeSearchApi,
    @JvmField val toCollectionMapper: CollectionMapper2,
    @JvmField val collectionDbDataSource: RecipeSearchPreferences,
    @JvmField val homeRepository: ScsHomeLoader,
) : ManagedCollectionRepository {


    fun listCollections(networkChannel: Boolean): CombinedObservable {
        return if (networkChannel) {
            val refresh = FlatMappedSource(homeRepository.observeHome(), RepositoryLambda(this, 1))
            // andThen subscribes to the local read only after the home-based completable
            // completes, so the network branch still emits database data. An upstream error ends
            // the chain before that read.
            IgnoreResultCompletable(refresh)
                .andThen(listCollections(networkChannel = false))
        } else {
            val listType = CollectionListType.MANAGED
            // The constructor type is RecipeSearchPreferences, so this cast throws
            // ClassCastException unless the instance is a LocalCollectionDataSource. The same
            // holds in loadCollection and deleteManagedCollections.
            val dataSource = collectionDbDataSource as LocalCollectionDataSource
            (dataSource.databaseProvider as CollectionDatabaseProvider)
                .database()
                .flatMap(DataSourceLambda(27, dataSource, listType))
        }
    }

    fun loadCollection(collectionId: String, networkChannel: Boolean): CombinedObservable {
        return if (networkChannel) {
            val withCollection = FlatMappedSource(
                homeRepository.observeHome(),
                CollectionIdLambda(this, collectionId, 0),
            )
            FallbackSource(withCollection, CollectionIdLambda(this, collectionId, 1))
        } else {
            val dataSource = collectionDbDataSource as LocalCollectionDataSource
            (dataSource.databaseProvider as CollectionDatabaseProvider)
                .database()
                .flatMap(DataSourceLambda(28, dataSource, collectionId))
        }
    }

    override fun deleteManagedCollections(): Completable {
        return (collectionDbDataSource as LocalCollectionDataSource).deleteCollections(CollectionListType.MANAGED)
    }
}
