/*
 * Renames a collection in the app's Realm once the returned Completable is subscribed, inside a
 * write transaction on the realm the provider emits; an unknown id throws, so the Completable
 * fails.
 */
package a_plugin

import com.evromex.android.myrecipes.data.models.CollectionDb
import io.reactivex.rxjava3.core.Completable

/** Renames a stored collection; renaming one the device does not hold fails. */
class RenameCollectionUseCase(private val realmProvider: RealmProvider) {

    fun renameCollection(collectionId: String, title: String): Completable =
        realmProvider.realm().flatMapCompletable { realm ->
            Completable.fromAction {
                // The lookup and the title change share one transaction, so the new title is
                // committed only when the collection was found.
                realm.executeTransaction { transaction ->
                    val collection = transaction.where(CollectionDb::class.java).equalTo("id", collectionId).findFirst()
                        ?: throw NoSuchElementException("No collection $collectionId")
                    collection.title = title
                }
            }
        }
}
