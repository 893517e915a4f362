/*
 * Realm function that finds the ShoppingListRecipeDb rows for recipeId and runs a
 * ShoppingListTransaction over them. The transaction fills a list, and each collected row is
 * mapped to a domain recipe through the repository's recipeMapper.
 */
package a_plugin

import com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb
import io.realm.Realm

class RecipesByIdMapper(
    private val cache: ShoppingListRepository2,
    private val recipeId: String,
) : RealmFunction<Realm, List<ShoppingListRecipe>> {
    override fun apply(realm: Realm): List<ShoppingListRecipe> {
        val result = realm.where(ShoppingListRecipeDb::class.java)
        val eq = result.equalTo("recipeId", recipeId)
        val findAll = eq.findAll()
        val transactionResult = ArrayList<ShoppingListRecipeDb>()
        // The returned list is built only from what this transaction adds to transactionResult,
        // not from findAll directly.
        realm.executeTransaction(ShoppingListTransaction(1, findAll, transactionResult))

        return transactionResult.map {
            cache.recipeMapper.toDomain(it)
        }
    }
}
