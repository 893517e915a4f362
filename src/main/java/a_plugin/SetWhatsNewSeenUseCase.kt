package a_plugin

import io.reactivex.rxjava3.core.Completable

/** Marks the What's new pages as seen through their repository. */
class SetWhatsNewSeenUseCase(val repository: CatalogRepository) {
    fun markSeen(): Completable = repository.markAllSeen()
}
