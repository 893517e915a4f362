package com.evromex.android.koin

import a_plugin.QuantityValue
import a_plugin.Recipe
import a_plugin.RecipeIngredientGroup
import a_plugin.RealmProvider
import a_plugin.ShoppingListLocalDataSource
import a_plugin.buildIngredientSections
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

// The app's Realm as the Application starts it: the shopping list kept in it, and its migration.
@RunWith(RobolectricTestRunner::class)
class RealmModuleTest {

    private fun flour(grams: Double) = RecipeIngredientGroup(
        "", isOwned = false, ownedTimestamp = null, icon = null, quantity = QuantityValue(grams), unitNotation = "g",
        ingredientNotation = "flour", categoryRef = "baking", ingredientRef = "flour", unitRef = "g", optional = false,
    )

    @Test
    fun recipesAddedToTheShoppingListReadBackWithTheirIngredientsAddedUp() {
        val koin = GlobalContext.get()
        koin.get<RealmProvider>().realm().map { it.executeTransaction { r -> r.deleteAll() } }.blockingGet()
        val store = koin.get<ShoppingListLocalDataSource>()

        store.addRecipe(Recipe("r1", recipeTitle = "Bread", imageUrl = null, recipeIngredientGroups = listOf(flour(500.0)), isCustomerRecipe = false)).blockingAwait()
        store.addRecipe(Recipe("r2", recipeTitle = "Cake", imageUrl = null, recipeIngredientGroups = listOf(flour(250.0)), isCustomerRecipe = false)).blockingAwait()

        val recipes = store.loadShoppingList().blockingGet().recipes
        assertEquals(listOf("Bread", "Cake"), recipes.map { it.recipeTitle })
        assertEquals(listOf("flour" to "750 g"), recipes.buildIngredientSections(owned = false).map { it.name to it.quantity })
    }

    @Test
    fun theAppsMigrationBuildsTheShoppingListTablesOnAStoreOfVersion17() {
        val migration = GlobalContext.get().get<RealmConfiguration>().migration!!
        val module = object {}
        // A store of version 17 holds the recipe tables of the first versions.
        Realm.getInstance(RealmConfiguration.Builder().schemaVersion(16).modules(module).build()).close()
        Realm.getInstance(
            RealmConfiguration.Builder().schemaVersion(17).modules(module).migration { realm, _, _ ->
                val clusters = realm.schema.create("VariantClusterDb").addField("uid", String::class.java).addField("clusterType", String::class.java)
                realm.schema.create("RecipeDetailsDb").addRealmListField("variantCluster", clusters)
            }.build()
        ).close()
        var fields: Set<String> = emptySet()
        Realm.getInstance(RealmConfiguration.Builder().schemaVersion(67).modules(module).migration(migration).build()).close()
        Realm.getInstance(
            RealmConfiguration.Builder().schemaVersion(68).modules(module).migration { realm, _, _ ->
                fields = realm.schema["ShoppingListIngredientDb"]!!.getFieldNames()
            }.build()
        ).close()

        assertEquals(
            setOf("localId", "id", "ingredientNotation", "quantity", "unitNotation", "shoppingCategoryRef", "isOwned", "isSyncedIsOwned",
                "localRecipeId", "recipeId", "isSyncedAdd", "ingredientRef", "unitRef", "icon"),
            fields,
        )
    }
}
