package com.evromex.android.shoppinglist.presentation

import a_plugin.RealmProvider
import a_plugin.ShoppingListLocalDataSource
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evromex.android.frame
import com.evromex.android.idleUntil
import com.evromex.android.runFrames
import com.evromex.android.presentation.home.TabScreensTest
import com.evromex.android.tap
import com.garrorio.evromex.R
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The shopping list's container (HomeActivity's tab screen, its code hidden) in an empty host activity. A class of
 * its own: after ShoppingListTabsTest's tabs, Compose no longer recomposes the sheet in that run.
 */
@RunWith(RobolectricTestRunner::class)
class ShoppingListFragmentTest {

    private val host = Robolectric.buildActivity(TabScreensTest.TabHost::class.java)

    // Closing leaves the rows' Compose work to dispatch: run a frame after it, or every later test's frames stop.
    @After
    fun tearDown() {
        host.close()
        runFrames(2)
    }

    @Test
    fun theContainerShowsItsTabsAndAnItemAddedThroughItsSheetIsStoredAndListed() {
        GlobalContext.get().get<RealmProvider>().realm().map { it.executeTransaction { r -> r.deleteAll() } }.blockingGet()
        val store = GlobalContext.get().get<ShoppingListLocalDataSource>()
        val activity = host.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ShoppingListFragment()).commitNow()
        val tabs = activity.requireViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("By recipe", "By category"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.requireViewById<TextView>(R.id.tabTitleTextView).text.toString() })
        activity.requireViewById<View>(R.id.addAdditionalItemsButton).tap()
        idleUntil(frame) { activity.findViewById<EditText>(R.id.itemEditText) != null }
        // An empty item is refused (Bread alone is stored).
        activity.requireViewById<EditText>(R.id.itemEditText).apply { setText("  ") }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        activity.requireViewById<EditText>(R.id.itemEditText).apply { setText("Bread") }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idleUntil { store.loadShoppingList().blockingGet().additionalItems.any { it.name == "Bread" } }
        assertEquals(listOf("Bread"), store.loadShoppingList().blockingGet().additionalItems.map { it.name })
        val shown = { activity.findViewById<RecyclerView>(R.id.shoppingListRecyclerView)?.let { list ->
            (0 until list.childCount).any { list.getChildAt(it).findViewById<EditText>(R.id.additionalItemEditTextTitle)?.text?.toString() == "Bread" } } == true }
        idleUntil(frame) { shown() }
        assertTrue(shown())
    }

    // The add-item sheet closes once its item is added, and stays closed when the list is left and shown again.
    @Test
    fun theAddItemSheetClosesOnceItsItemIsAdded() {
        val activity = host.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ShoppingListFragment()).commitNow()
        activity.requireViewById<View>(R.id.addAdditionalItemsButton).tap()
        idleUntil(frame) { activity.findViewById<EditText>(R.id.itemEditText) != null }
        activity.requireViewById<EditText>(R.id.itemEditText).apply { setText("Milk") }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idleUntil(frame) { activity.findViewById<EditText>(R.id.itemEditText) == null }

        assertTrue(GlobalContext.get().get<ShoppingListLocalDataSource>().loadShoppingList().blockingGet().additionalItems.any { it.name == "Milk" })
        assertEquals(null, activity.findViewById<EditText>(R.id.itemEditText))
        host.pause().stop().start().resume()
        runFrames(5)
        assertEquals(null, activity.findViewById<EditText>(R.id.itemEditText))
    }
}
