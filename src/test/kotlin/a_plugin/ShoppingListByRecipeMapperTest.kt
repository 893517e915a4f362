/*
 * Adds recipes to the shopping list store taken from the app's global Koin. It then maps the
 * loaded list with ShoppingListByRecipeMapper and turns each row into a string to compare.
 */
package a_plugin

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

// The by-recipe list of what the recipe detail stored in the app's Realm list.
@RunWith(RobolectricTestRunner::class)
class ShoppingListByRecipeMapperTest {

    /**
     * Each ingredient is 2.0 "pcs", and its name also serves as its reference, so equal names in
     * different recipes share a reference.
     */
    private fun recipe(id: String, title: String, vararg ingredients: String) = Recipe(id, recipeTitle = title, imageUrl = null,
        isCustomerRecipe = false, recipeIngredientGroups = ingredients.map {
            RecipeIngredientGroup("", isOwned = false, ownedTimestamp = null, icon = null, quantity = QuantityValue(2.0), unitNotation = "pcs",
                ingredientNotation = it, categoryRef = "veg", ingredientRef = it, unitRef = "pcs", optional = false)
        })

    /**
     * Headers become "title xservings" and ingredient rows become "name quantity"; any other item,
     * such as the divider, falls back to toString.
     */
    private fun rows(store: ShoppingListLocalDataSource) =
        ShoppingListByRecipeMapper("en").resolve(ShoppingListViewModelInput(store.loadShoppingList().blockingGet(), false, null)).items.map {
            when (it) {
                is HeaderItem -> "${it.title} x${it.servings}"
                is IngredientItem2 -> "${it.name} ${it.quantity}"
                else -> it.toString()
            }
        }

    // A recipe added twice is one header of two servings; a checked row moves to the items you have.
    @Test
    fun theListIsGroupedByRecipeAndACheckedRowIsOwned() {
        val koin = GlobalContext.get()
        // Empties the whole Realm first, so rows from earlier tests do not show up.
        koin.get<RealmProvider>().realm().map { it.executeTransaction { r -> r.deleteAll() } }.blockingGet()
        val store = koin.get<ShoppingListLocalDataSource>()
        listOf(recipe("r1", "Soup", "onions", "leeks"), recipe("r2", "Bread", "flour"), recipe("r1", "Soup", "onions", "leeks"))
            .forEach { store.addRecipe(it).blockingAwait() }
        // Bread was added once and Soup twice, so Soup's onions and leeks each add up to 2 + 2 = 4
        // pcs; Bread comes first.
        assertEquals(listOf("Bread x1", "flour 2 pcs", "Soup x2", "onions 4 pcs", "leeks 4 pcs"), rows(store))
        // The row is built the same way the mapper builds it, so its id lists every stored onion
        // ingredient that was merged into it.
        val onions = store.loadShoppingList().blockingGet().recipes.filter { it.recipeId == "r1" }.buildIngredientSections(false).first { it.name == "onions" }
        // 5L is passed as the owned timestamp.
        store.setIngredientsOwned(onions.id, true, 5L).blockingAwait()
        // The owned onions leave the Soup section and appear again after a divider and the
        // ItemsYouHave header.
        assertEquals(listOf("Bread x1", "flour 2 pcs", "Soup x2", "leeks 4 pcs", "Divider", "ItemsYouHave", "onions 4 pcs"), rows(store))
    }
}
