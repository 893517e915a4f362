/*
 * Owned recipe IDs stored in Realm, with mappers to and from the database type. The static helper
 * clears the table by deleting each OwnedRecipeIdDb record it finds.
 */
package a_plugin

import com.evromex.android.foundation.data.ownership.OwnedRecipeIdDb
import io.realm.Realm

class RealmOwnedRecipeIdStore(
    @JvmField val realmProvider: RealmProvider,
    @JvmField val ownedRecipeIdsToDbMapper: OwnedRecipeIdsToDbMapper,
    @JvmField val ownedRecipeIdsFromDbMapper: OwnedRecipeIdsFromDbMapper,
) : OwnedRecipeIdRepository {
    companion object {
        @JvmStatic
        fun deleteAllOwnedRecipeIds(store: RealmOwnedRecipeIdStore, realm: Realm) {
            // Each record is deleted one at a time through RealmRecords.delete; an empty table
            // deletes nothing.
            realm.where(OwnedRecipeIdDb::class.java)
                .findAll()
                .forEach { recipeIdDb ->
                    RealmRecords.delete(recipeIdDb)
                }
        }
    }

}
