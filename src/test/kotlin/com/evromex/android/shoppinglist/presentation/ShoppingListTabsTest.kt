/*
 * Shows each shopping list tab fragment in a TabHost activity backed by the StandInServer. The
 * server's /pantry/shopping-list answer holds one recipe, Soup, with onions in category veg and
 * milk in category dairy. setUp clears every Realm object, points the environment at the server
 * and installs that answer before any fragment is added, so the fragment loads that recipe alone.
 * show adds the fragment to the host's content view and waits for the expected number of rows; the
 * tests then read row texts, or tap a checkbox and read the local data source back.
 */
package com.evromex.android.shoppinglist.presentation

import a_plugin.EnvironmentStateStore
import a_plugin.RealmProvider
import a_plugin.ShoppingListLocalDataSource
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evromex.android.idleUntil
import com.evromex.android.put
import com.evromex.android.runFrames
import com.evromex.android.presentation.home.TabScreensTest
import com.evromex.android.tap
import com.evromex.android.texts
import com.garrorio.evromex.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** The shopping list's tabs (HomeActivity's tab screen, its code hidden), each shown in an empty host activity with the server's list. */
@RunWith(RobolectricTestRunner::class)
class ShoppingListTabsTest {

    private val host = Robolectric.buildActivity(TabScreensTest.TabHost::class.java)
    /**
     * Started when the test instance is built; tearDown stops it after the host is closed.
     */
    private val server = StandInServer().start()
    private lateinit var store: ShoppingListLocalDataSource

    /**
     * Builds one ingredient's JSON: quantity 2.0, unit pcs, not owned, not optional. The name
     * fills the id, the notation and the ingredient reference.
     */
    private fun ingredient(name: String, category: String) = """{"id":"$name","ingredientNotation":"$name","quantity":{"value":2.0},"unitNotation":"pcs",""" +
        """"shoppingCategory_ref":"$category","ingredient_ref":"$name","unit_ref":"pcs","isOwned":false,"optional":false}"""

    @Before
    fun setUp() {
        val koin = GlobalContext.get()
        // Clearing Realm first keeps rows from earlier tests out of the loaded list.
        koin.get<RealmProvider>().realm().map { it.executeTransaction { r -> r.deleteAll() } }.blockingGet()
        store = koin.get()
        runBlocking { koin.get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        server.put("/pantry/shopping-list", """{"recipes":[{"id":"r1","ulid":"u1","title":"Soup","recipeIngredientGroups":""" +
            "[${ingredient("onions", "veg")},${ingredient("milk", "dairy")}]}]}")
    }

    // Closing leaves the rows' Compose work to dispatch: run a frame after it, or every later test's frames stop.
    @After
    fun tearDown() {
        host.close()
        runFrames(2)
        server.stop()
    }

    private fun show(fragment: Fragment, count: Int): RecyclerView {
        host.setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = host.get().requireViewById<RecyclerView>(R.id.shoppingListRecyclerView)
        // The expected counts are 3 by recipe (the recipe header and its two ingredients) and 4 by
        // category (two category headers, each with one ingredient).
        idleUntil { list.childCount == count }
        return list
    }

    private fun RecyclerView.rows() = (0 until childCount).map { getChildAt(it) }

    @Test
    fun theListByRecipeShowsTheRecipeAndChecksOffAnIngredient() {
        val list = show(ShoppingListByRecipeFragment(), 3)
        assertEquals("Soup", texts(list.getChildAt(0)).first())
        // Matched by the start of the title, since the title can carry more than the ingredient's
        // name.
        val milk = list.rows().first { it.findViewById<TextView>(R.id.ingredientTitle)?.text?.startsWith("milk") == true }
        milk.requireViewById<android.view.View>(R.id.checkbox).tap()
        // The tap is stored some time later, so the test waits until an ingredient is owned and
        // then checks that milk is the only one.
        idleUntil { store.loadShoppingList().blockingGet().recipes.single().recipeIngredientGroups.any { it.isOwned } }
        assertEquals(listOf("milk"), store.loadShoppingList().blockingGet().recipes.single().recipeIngredientGroups.filter { it.isOwned }.map { it.ingredientNotation })
    }

    @Test
    fun theListByCategoryShowsTheRowsUnderTheirCategories() {
        val list = show(ShoppingListByCategoryFragment(), 4)
        // dairy comes before veg, and each category header is followed by its ingredient with
        // quantity and unit. Header rows carry shoppingListTitle and ingredient rows carry
        // ingredientTitle.
        assertEquals(listOf("dairy", "milk 2 pcs", "veg", "onions 2 pcs"),
            list.rows().map { (it.findViewById<TextView>(R.id.shoppingListTitle) ?: it.findViewById<TextView>(R.id.ingredientTitle))!!.text.toString() })
    }
}
