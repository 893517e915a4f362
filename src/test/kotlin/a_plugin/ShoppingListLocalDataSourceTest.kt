/*
 * Tests the shopping list's local data source against the app's Realm under Robolectric, taking
 * the store and the RealmProvider from the global Koin. Each test starts from an emptied Realm,
 * writes through the store's add, set and remove calls, and reads back through loadShoppingList.
 * Where the list alone cannot show what was kept, a test reads the Realm rows directly through the
 * store's databaseProvider. The shared recipe covers the three kinds of amount: a single value, a
 * range and zero.
 */
package a_plugin

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

// The shopping list kept in the app's Realm, as the app's Koin gives it.
@RunWith(RobolectricTestRunner::class)
class ShoppingListLocalDataSourceTest {

    /**
     * Set in start before each test; a test that ran without it would fail on the lateinit access.
     */
    private lateinit var store: ShoppingListLocalDataSource

    /**
     * Three groups in a fixed order (onions, water, salt) with categories veg, drinks and spices;
     * the first test expects that order back, so the store must keep the groups as added.
     */
    private val soup = Recipe(
        "r1", recipeTitle = "Soup", imageUrl = null, isCustomerRecipe = false, recipeIngredientGroups = listOf(
            RecipeIngredientGroup("", isOwned = false, ownedTimestamp = null, icon = null, quantity = QuantityValue(2.0), unitNotation = "pcs",
                ingredientNotation = "onions", categoryRef = "veg", ingredientRef = "onion", unitRef = "pcs", optional = false),
            RecipeIngredientGroup("", isOwned = false, ownedTimestamp = null, icon = null, quantity = QuantityRange(1.0, 2.0), unitNotation = "l",
                ingredientNotation = "water", categoryRef = "drinks", ingredientRef = "water", unitRef = "l", optional = false),
            RecipeIngredientGroup("", isOwned = false, ownedTimestamp = null, icon = null, quantity = QuantityValue(0.0), unitNotation = "g",
                ingredientNotation = "salt", categoryRef = "spices", ingredientRef = "salt", unitRef = "g", optional = false),
        )
    )

    @Before
    fun start() {
        val koin = GlobalContext.get()
        // The Realm outlives a test, so rows from earlier tests are deleted first; without this
        // the single() calls below would find more than one recipe or item. blockingGet waits for
        // the transaction before the store is fetched.
        koin.get<RealmProvider>().realm().map { it.executeTransaction { r -> r.deleteAll() } }.blockingGet()
        store = koin.get()
    }

    @Test
    fun anAddedRecipeIsReadBackWithItsIngredients() {
        store.addRecipe(soup).blockingAwait()
        // single() fails unless exactly one recipe is stored, so one addRecipe makes one recipe.
        val recipe = store.loadShoppingList().blockingGet().recipes.single()
        assertEquals("Soup", recipe.recipeTitle)
        // A zero amount is read back as no amount.
        assertEquals(listOf(QuantityValue(2.0), QuantityRange(1.0, 2.0), null), recipe.recipeIngredientGroups.map { it.quantity })
        assertEquals(listOf("veg", "drinks", "spices"), recipe.recipeIngredientGroups.map { it.categoryRef })
        // A recipe only added locally is listed as not synced, by its recipeId.
        assertEquals(listOf("r1"), store.findRecipesNotSynced().blockingGet().map { it.recipeId })
    }

    // The onions of two recipes are one row: checked, both are owned.
    @Test
    fun aCheckedIngredientIsOwned() {
        store.addRecipe(soup).blockingAwait()
        // The same recipe added twice gives two recipes whose onions share one section.
        store.addRecipe(soup).blockingAwait()
        // The first unowned section is the onions, the first group of the first recipe.
        val onions = store.loadShoppingList().blockingGet().recipes.buildIngredientSections(owned = false).first()
        // One call with the section's id marks the ingredient in both recipes, with timestamp 5.
        store.setIngredientsOwned(onions.id, true, 5L).blockingAwait()
        val owned = store.loadShoppingList().blockingGet().recipes.flatMap { it.recipeIngredientGroups }.filter { it.isOwned }
        // The exact comparison also proves that water and salt stay unowned.
        assertEquals(listOf("onions" to 5L, "onions" to 5L), owned.map { it.ingredientNotation to it.ownedTimestamp })
    }

    @Test
    fun anAddedItemIsCheckedAndRemoved() {
        store.addAdditionalItem("bread").blockingAwait()
        val bread = store.loadShoppingList().blockingGet().additionalItems.single()
        // The owned flag and its timestamp 7 are stored together and read back as a pair.
        store.setAdditionalItemOwned(bread.localId, true, 7L).blockingAwait()
        assertEquals(true to 7L, store.loadShoppingList().blockingGet().additionalItems.single().run { isOwned to ownedTimestamp })
        store.removeAdditionalItems(listOf(bread.localId)).blockingAwait()
        assertEquals(emptyList<AdditionalItem>(), store.loadShoppingList().blockingGet().additionalItems)
        // The server never had it: it is gone from the store, not kept marked for deletion.
        assertEquals(0L, store.databaseProvider.realm().map { it.where(com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb::class.java).count() }.blockingGet())
    }

    @Test
    fun aRecipeTheServerHoldsStaysMarkedUntilItIsRemovedThere() {
        store.addAdditionalItem("bread").blockingAwait()
        store.addRecipe(soup).blockingAwait()
        store.addRecipe(soup.copy(recipeId = "r2", recipeTitle = "Stew")).blockingAwait()
        // The destructuring takes the recipes in the order they were added: Soup first, which is
        // marked as synced below, and Stew second, which stays local.
        val (synced, local) = store.loadShoppingList().blockingGet().recipes
        // The flags are set straight in Realm, as a finished sync would leave them, so the
        // removals below take the path for rows the server holds.
        store.databaseProvider.realm().map { realm ->
            realm.executeTransaction { r ->
                r.where(com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb::class.java)
                    .equalTo("localId", synced.localId).findFirst()!!.isSyncedAdd = true
                // findFirst is enough because bread is the only item stored.
                r.where(com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb::class.java).findFirst()!!.isSyncedAdd = true
            }
        }.blockingGet()
        store.removeRecipes(listOf(synced.localId, local.localId)).blockingAwait()
        // The item is looked up again, since the list is read anew after the recipes' removal.
        store.removeAdditionalItems(listOf(store.loadShoppingList().blockingGet().additionalItems.single().localId)).blockingAwait()
        // Removed, the recipe and the item the server holds leave the list.
        assertEquals(ShoppingList(emptyList(), emptyList()), store.loadShoppingList().blockingGet())
        // Raw rows, unlike loadShoppingList, still show rows that are marked for deletion.
        val remaining = store.databaseProvider.realm().map { realm ->
            realm.where(com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb::class.java).findAll().map { it.title to it.markedForDeletion }
        }.blockingGet()
        // Only Soup is left, and marked; Stew, which was never synced, is deleted outright.
        assertEquals(listOf("Soup" to true), remaining)
    }
}
