/*
 * A Realm transaction that clears one group of records chosen by kind: 0 for key-value records, 1
 * for recipe details, 2 for additional shopping-list items, and any other value for shopping-list
 * recipes. In the two shopping-list groups, records with isSyncedAdd set are only flagged
 * markedForDeletion and stay stored, while the others are passed to
 * CookingActivityRepository.Companion.delete like those in the first two groups.
 */
package a_plugin

import com.evromex.android.foundation.data.keyvalue.KeyValueDb
import com.evromex.android.recipe.data.datasource.RecipeDetailsDb
import com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb
import com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb

import io.realm.Realm

class SyncCleanupTransaction(
    val realm: Realm,
    val kind: Int
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        when (kind) {
            0 -> {
                this.realm.where(KeyValueDb::class.java).findAll().map {
                    CookingActivityRepository.Companion.delete(it)
                }
            }
            1 -> {
                this.realm.where(RecipeDetailsDb::class.java).findAll().map {
                    CookingActivityRepository.Companion.delete(it)
                }
            }
            2 -> {
                this.realm.where(ShoppingListAdditionalItemDb::class.java).findAll().forEach {
                    if (it.isSyncedAdd) {
                        it.markedForDeletion = true
                    } else {
                        CookingActivityRepository.Companion.delete(it)
                    }
                }
            }
            else -> {
                this.realm.where(ShoppingListRecipeDb::class.java).findAll().forEach {
                    if (it.isSyncedAdd) {
                        it.markedForDeletion = true
                    } else {
                        CookingActivityRepository.Companion.delete(it)
                    }
                }
            }
        }
    }
}
