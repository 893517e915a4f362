/*
 * Runs one of four Realm queries, chosen by kind, on the Realm it receives. Kinds 0 to 2 turn the
 * matching shopping-list rows into new ArrayLists of domain objects. Kind 3 and above return
 * whatever RealmChangesetFlowables.observeChanges builds from every ShoppingListDb row. The rows
 * are read on the caller's Realm, so the caller's thread must be the one that owns it.
 */
package a_plugin

import com.evromex.android.foundation.data.RealmChangesetFlowables
import com.evromex.android.shoppinglist.data.datasource.ShoppingListDb
import com.evromex.android.shoppinglist.data.datasource.ShoppingListIngredientDb
import com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb
import io.realm.Realm

class RealmQueryMapper2(
    val owner: ShoppingListRepository2,
    val kind: Int,
) : Function6<Any?, Any?> {
    override fun apply(value: Any?): Any? {
        val realm = value as Realm
        return when (kind) {
            0 -> {
                // Selects ingredient rows whose isSyncedIsOwned is false.
                val iterable = realm.where(ShoppingListIngredientDb::class.java)
                    .equalTo(
                        "isSyncedIsOwned",
                        false
                    ).findAll()
                val l = iterable.size

                // The list is presized to the result count, so adding never resizes it. An empty
                // result gives an empty list, not null.
                val list1 = ArrayList<Any?>(
                    l
                )
                val toDomain = iterable.iterator()

                while (toDomain.hasNext()) {
                    val next = toDomain.next() as ShoppingListIngredientDb

                    // Each state holds a one-element list with the row's id and localId, together
                    // with the row's own isOwned flag and ownedTimestamp. Three unsynced rows
                    // therefore give three states with one identifier each.
                    val listOf = listOf(
                        IngredientLocalId(
                            next.id,
                            next.localId
                        )
                    )

                    list1.add(
                        IngredientOwnedState(listOf,
                            next.isOwned,
                            next.ownedTimestamp
                        )
                    )
                }

                list1
            }
            1 -> {
                // Recipe rows whose isSyncedAdd is false are converted one by one through the
                // owner's recipeMapper.
                val iterable3 = realm.where(ShoppingListRecipeDb::class.java).equalTo(
                    "isSyncedAdd",
                    false
                ).findAll()

                val l3 = iterable3.size

                val list3 = ArrayList<Any?>(
                    l3
                )
                val toDomain3 = iterable3.iterator()

                while (toDomain3.hasNext()) {
                    val next3 = toDomain3.next() as ShoppingListRecipeDb
                    val recipeMapper = owner.recipeMapper

                    list3.add(
                        recipeMapper.toDomain(next3)
                    )
                }

                list3
            }
            2 -> {
                // This branch uses the same mapping as kind 1 but keeps only rows with
                // markedForDeletion set to true.
                val iterable2 = realm.where(ShoppingListRecipeDb::class.java).equalTo(
                    "markedForDeletion",
                    true
                ).findAll()

                val l2 = iterable2.size

                val list2 = ArrayList<Any?>(
                    l2
                )
                val toDomain2 = iterable2.iterator()

                while (toDomain2.hasNext()) {
                    val next2 = toDomain2.next() as ShoppingListRecipeDb
                    val recipeMapper2 = owner.recipeMapper

                    list2.add(
                        recipeMapper2.toDomain(next2)
                    )
                }

                list2
            }
            else -> {
                // No filter is applied here. The full result set, the owner's realmProvider and a
                // LambdaDispatcher of kind 16 go to observeChanges, and its return value is passed
                // straight back.
                val findAll = realm.where(ShoppingListDb::class.java).findAll()
                RealmChangesetFlowables.observeChanges(findAll,
                    owner.realmProvider,
                    LambdaDispatcher(owner, 16)
                )
            }
        }
    }
}
