/*
 * Builds an ownership Single from one of two sources chosen by onlyCustom. When it is true, it
 * fetches remotely and chains three OwnershipStep stages, two flat-maps and then a map. Otherwise
 * it reads the cached local store and maps that result. ownershipRepository must be a
 * SubscriptionSyncUseCase2, or the cast throws.
 */
package a_plugin

import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap

public class OwnershipUseCase(
    public val ownershipRepository: ApiConfig,
) {
    public fun observeOwnership(onlyCustom: Boolean): ReactiveSingle<*> {
        val repository = ownershipRepository as SubscriptionSyncUseCase2
        if (onlyCustom) {
            val source = repository.remoteSource.fetch()
            val first = SingleFlatMap(source, OwnershipStep(repository, 0))
            val second = SingleFlatMap(first, OwnershipStep(repository, 1))
            return MappedSingle(second, OwnershipStep(repository, 2))
        }
        val localSource = repository.localSource as LocalOwnershipSource
        return (localSource.store as CachedStore).read().map(MappingFunction(localSource, 19))
    }
}
