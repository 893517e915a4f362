package com.evromex.android.recipe.data

import a_plugin.RealmFactory
import a_plugin.RealmProvider
import a_plugin.RealmWorkerStore
import com.evromex.android.recipe.data.datasource.QuantityDb
import com.evromex.android.recipe.data.datasource.RecipeDetailsDb
import com.evromex.android.recipe.data.datasource.RecipeIngredientDb
import com.evromex.android.recipe.data.datasource.RecipeIngredientGroupDb
import com.evromex.android.recipe.data.datasource.RecipeTagDb
import io.realm.RealmConfiguration
import io.realm.RealmList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A recipe's details kept in the app's Realm (RecipeRealmModule) and read back by id.
@RunWith(RobolectricTestRunner::class)
class RecipeDetailsDbTest {

    @Test
    fun storedRecipeDetailsAreReadBackWithTheirTagsAndIngredients() {
        val realm: RealmProvider = RealmWorkerStore(
            RealmFactory(RealmConfiguration.Builder().schemaVersion(0).modules(RecipeRealmModule()).build())
        )
        val flour = RecipeIngredientDb(ingredientNotation = "flour", quantity = QuantityDb(value = 250.0), unitNotation = "g")
        val details = RecipeDetailsDb(
            id = "r1",
            title = "Bread",
            tags = RealmList(RecipeTagDb("t1", "baking")),
            recipeIngredientGroups = RealmList(RecipeIngredientGroupDb("Dough", RealmList(flour, RecipeIngredientDb("water")))),
        )
        realm.realm().map { r -> r.executeTransaction { it.insertOrUpdate(details) } }.blockingGet()

        val read = realm.realmFlowable().map { r ->
            r.copyFromRealm(r.where(RecipeDetailsDb::class.java).equalTo("id", "r1").findFirst()!!)
        }.blockingFirst()
        assertEquals("Bread", read.title)
        assertEquals(listOf("baking"), read.tags.map { it.name })
        assertEquals(listOf("flour", "water"), read.recipeIngredientGroups.single().recipeIngredients.map { it.ingredientNotation })
        assertEquals(250.0, read.recipeIngredientGroups.single().recipeIngredients[0].quantity!!.value!!, 0.0)
    }
}
