/*
 * Holds a Realm provider and four mappers, which convert between stored and in-memory collection
 * and recipe models. It also offers a static Realm lookup for the recently viewed collection.
 */
package a_plugin

import com.evromex.android.myrecipes.data.models.CollectionDb
import io.realm.Realm

class CollectionRepository3(
    val realmProvider: RealmProvider,
    val collectionDbToCollectionMapper: CollectionMapper,
    val collectionToCollectionDbMapper: RecipeSearchSettings,
    val recipeToRecipeDbMapper: RecipeMapper,
    val recipeDbToRecipeMapper: RecipeDbToRecipeMapper,
) : Tag4 {

    companion object {
        const val version: Int = 0

        @JvmStatic
        fun findRecentlyViewed(realm: Realm): CollectionDb? {
            return realm.where(CollectionDb::class.java)
                .equalTo("listType", "RECENTLY_VIEWED")
                .findFirst()
        }
    }
}
