package a_plugin

import com.evromex.android.myrecipes.data.models.CollectionDb
import com.evromex.android.myrecipes.data.models.RecipeDb
import io.reactivex.rxjava3.core.Single
import java.util.Date
import java.util.UUID

/**
 * Creates a collection of the user's own (a custom list) in the app's Realm, with the stored
 * recipes of the given ids, and answers its id.
 */
class CreateCollectionUseCase(private val realmProvider: RealmProvider) {

    fun createCollection(title: String, recipeIds: List<String>?): Single<String> =
        realmProvider.realm().map { realm ->
            val id = UUID.randomUUID().toString()
            realm.executeTransaction { transaction ->
                val collection = CollectionDb(id = id, listType = CollectionListType.CUSTOM.name, title = title, created = Date())
                // A recipe the device does not hold is left out.
                recipeIds.orEmpty().forEach { recipeId ->
                    transaction.where(RecipeDb::class.java).equalTo("id", recipeId).findFirst()
                        ?.let { collection.recipeList.add(it) }
                }
                transaction.insertOrUpdate(collection)
            }
            id
        }
}
