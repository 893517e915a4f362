/*
 * Sends ACTION_ADD_TO_CREATED_RECIPES for recipe r1 from the login screen against the
 * StandInServer. Each outcome is checked through the server's stored customer recipes and the next
 * activity the screen started. setUp serves a recipe page and a 12-month membership product. With
 * a purchase of that product, the page is imported. Without one nothing is stored, and once the
 * stored count reaches recipeLimit, My recipes opens instead.
 */
package com.evromex.android.presentation.actions

import a_plugin.EnvironmentStateStore
import a_plugin.RecipeActionDetailInfo
import android.content.Intent
import com.evromex.android.broadcastOf
import com.evromex.android.presentation.home.HomeActivity
import com.evromex.android.put
import com.evromex.android.startThroughManifest
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.net.URL

/** A recipe added to the created recipes (the recipe detail's action): imported with a full membership, else the created recipes' limit is checked. */
@RunWith(RobolectricTestRunner::class)
class CreatedRecipeActionsTest {

    private val server = StandInServer().start()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        // A minimal HTML page; its title is what the import stores as the recipe's name.
        server.put("/recipes/r1", "<html><head><title>Lentil soup</title></head></html>")
        // Lists the product that the member test's purchase names by productId.
        server.put("/commerce/products", """[{"productId":"membership_12","runtimeMonths":12,"title":"Membership","description":"A year"}]""")
    }

    @After
    fun stop() = server.stop()

    /**
     * Reads what the server holds, so imports are checked there and not on screen.
     */
    private fun storedRecipes() = JSONArray(URL(server.baseUrl + "/customer-recipes/recipes").readText())

    /**
     * Each call starts a fresh login screen, sends the action from it and returns that screen for
     * inspection.
     */
    private fun addToCreatedRecipes() = startThroughManifest(Intent("com.garrorio.evromex.ACTION_START_LOGIN").setPackage(app.packageName)).also {
        broadcastOf(it).send("com.garrorio.evromex.ACTION_ADD_TO_CREATED_RECIPES", RecipeActionDetailInfo("r1")).blockingAwait()
    }

    @Test
    fun aMemberImportsTheRecipePage() {
        // Bought now, in milliseconds, so it falls within the product's 12 months.
        server.put("/commerce/purchases", """[{"productId":"membership_12","purchaseTime":"${System.currentTimeMillis()}"}]""")

        val screen = addToCreatedRecipes()

        val recipe = storedRecipes().getJSONObject(0)
        assertEquals(server.baseUrl + "/recipes/r1", recipe.getString("recipeUrl"))
        assertEquals("Lentil soup", recipe.getJSONObject("recipeContent").getString("name"))
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    // Without a membership nothing is imported; at the limit the created recipes open in My recipes.
    @Test
    fun withoutMembershipTheLimitLeadsToTheCreatedRecipes() {
        // A limit of one: with no stored recipes the user is under it, and one stored recipe
        // reaches it.
        server.put("/customer-recipes/config", """{"recipeLimit":1}""")
        val screen = addToCreatedRecipes()
        // Under the limit and without a membership, no screen is started.
        assertNull(shadowOf(screen).nextStartedActivity)

        server.put("/customer-recipes/recipes", """[{"recipeId":"cr-1"}]""")
        addToCreatedRecipes().let { atLimit ->
            val next = shadowOf(atLimit).nextStartedActivity
            assertEquals("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_ON_MY_RECIPES_TAB", next.action)
            assertEquals(HomeActivity::class.java.name, app.packageManager.resolveActivity(next, 0)!!.activityInfo.name)
        }
        // Only the entry put on the server remains: neither call imported r1.
        assertEquals(1, storedRecipes().length())
    }
}
