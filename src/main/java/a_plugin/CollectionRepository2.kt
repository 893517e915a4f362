/*
 * Holds the Realm provider and mappers for a bookmarks data source, and offers a lookup of the
 * bookmark collection in a given Realm.
 */
package a_plugin

import com.evromex.android.myrecipes.data.models.CollectionDb
import io.realm.Realm

class CollectionRepository2(
    val realmProvider: RealmProvider,
    val collectionDbToCollectionMapper: CollectionMapper,
    val collectionToCollectionDbMapper: RecipeSearchSettings,
    val recipeToRecipeDbMapper: RecipeMapper,
    val recipeDbToRecipeMapper: RecipeDbToRecipeMapper,
) : BookmarksDbDataSource {
    companion object {
        /**
         * Runs on the Realm the caller passes in. Returns the first CollectionDb whose listType is
         * "BOOKMARK", or null when there is none.
         */
        fun findBookmarkCollection(realm: Realm): CollectionDb? {
            return realm.where(CollectionDb::class.java)
                .equalTo("listType", "BOOKMARK")
                .findFirst()
        }
    }
}
