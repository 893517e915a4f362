package a_plugin

import com.evromex.android.myrecipes.data.models.CollectionDb
import com.evromex.android.myrecipes.data.models.RecipeDb
import kotlinx.coroutines.rx3.await

/** Puts an opened recipe first in the recently viewed list kept in the app's Realm (once: an earlier entry moves). */
class MarkRecipeAsRecentlyViewedUseCase(private val realmProvider: RealmProvider) {
    suspend operator fun invoke(recipeId: String) {
        realmProvider.realm().map { it.executeTransaction { realm ->
            val list = CollectionRepository3.findRecentlyViewed(realm)
                ?: realm.copyToRealmOrUpdate(CollectionDb(id = "RECENTLY_VIEWED", listType = "RECENTLY_VIEWED"))
            val earlier = list.recipeList.firstOrNull { it.id == recipeId }
            list.recipeList.remove(earlier)
            list.recipeList.add(0, earlier ?: RecipeDb(id = recipeId))
        } }.await()
    }
}
