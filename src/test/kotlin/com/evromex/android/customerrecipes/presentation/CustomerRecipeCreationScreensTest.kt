/*
 * Drives the recipe creation, import and import-error screens under Robolectric against
 * StandInServer, reaching each activity through the manifest's match for the intent's action.
 * Screens are made by build(), which runs setup() and then idles the main looper so work queued at
 * startup runs. Rx io work runs on the calling thread unless a test installs a TestScheduler to
 * hold it back. When a flow starts a screen that is not in the build, handled() first registers an
 * activity for that action, so the intent resolves and can be read back with nextStartedActivity.
 * Results are checked on the server's recipe list, fetched over HTTP, and on the toasts and the
 * screens' views.
 */
package com.evromex.android.customerrecipes.presentation

import a_plugin.DeepLinkResolver
import a_plugin.EnvironmentStateStore
import a_plugin.StringDetailInfo
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import com.evromex.android.customerrecipes.presentation.create.CreateCustomerRecipeActivity
import com.evromex.android.customerrecipes.presentation.import_.ImportCustomerRecipeActivity
import com.evromex.android.foundation.presentation.detailinfo.CustomerRecipeDetailInfo
import com.evromex.android.foundation.presentation.detailinfo.RecipeImportErrorDetailInfo
import com.evromex.android.frame
import com.evromex.android.idleUntil
import com.evromex.android.put
import com.evromex.android.replaceText
import com.evromex.android.semanticsNodes
import com.evromex.android.tap
import com.garrorio.evromex.R
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.net.URL
import java.net.URLEncoder

/** The created recipes' creation screens, each started by the intent the app sends, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CustomerRecipeCreationScreensTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test, so each test starts its own server; tearDown stops
     * it.
     */
    private val server = StandInServer().start()

    @Before
    fun setUp() {
        // A trampoline runs io work at once on the subscribing thread, so a tap's request has
        // finished by the time the looper is idled.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // The server's config is stored before any screen is built, so every screen in the test
        // starts with it.
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
    }

    @After
    fun tearDown() {
        // Resets every Rx hook, including a TestScheduler installed by a test, so the next test
        // starts from the defaults.
        RxJavaPlugins.reset()
        server.stop()
    }

    /**
     * Returns only the activity and drops its controller, so a screen from start() cannot be
     * recreated; tests that recreate use build().
     */
    private fun start(action: String, data: Parcelable? = null): Activity {
        val intent = Intent(action).setPackage(app.packageName)
        // The data goes under "action data", the same key the tests read back from the intents the
        // screens start.
        data?.let { intent.putExtras(Bundle().apply { putParcelable("action data", it) }) }
        return build(intent).get()
    }

    /** The activity the manifest gives [intent], created and resumed, with what it queued run. */
    private fun build(intent: Intent): ActivityController<Activity> {
        // resolveActivity is given flags 0; the !! fails the test if no activity is declared for
        // the action.
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).setup()
        // Idles once setup() has created, started and resumed the activity, so what it queued on
        // start has run before the test looks at it.
        idle()
        return controller
    }

    private fun idle() {
        // Three rounds of a 100 ms sleep followed by an idle, about 300 ms in all; the sleeps give
        // work posted from other threads time to reach the main looper before each idle.
        repeat(3) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The created recipe's editor and details are not in the build: a registered stand-in activity takes [action]. */
    private fun handled(action: String) {
        // The class name is the action plus ".Screen", for example
        // "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_EDIT.Screen".
        val component = ComponentName(app.packageName, "$action.Screen")
        shadowOf(app.packageManager).addActivityIfNotPresent(component)
        // Android resolves an implicit startActivity only to filters that carry CATEGORY_DEFAULT,
        // so the filter needs it.
        shadowOf(app.packageManager).addIntentFilterForActivity(component, IntentFilter(action).apply { addCategory(Intent.CATEGORY_DEFAULT) })
    }

    /** Types [text] into the screen's input field, as the keyboard does. */
    private fun Activity.type(text: String) {
        // Waits frame by frame until the input field has been composed; the next line's single()
        // then requires exactly one node that accepts text.
        idleUntil(frame) { semanticsNodes(window.decorView).any { SemanticsActions.SetText in it.config } }
        // replaceText replaces the whole content, so a later call overwrites earlier text instead
        // of appending to it.
        semanticsNodes(window.decorView).single { SemanticsActions.SetText in it.config }.replaceText(text)
        // Idles so the new text reaches the view model and any error mark it sets is drawn.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Each call fetches the server's current list again, so it shows whatever the screen stored up
     * to that point.
     */
    private fun storedRecipes(): JSONArray =
        JSONArray(URL(server.baseUrl + "/customer-recipes/recipes").readText())

    private fun Activity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    @Test
    fun aRecipeCreatedByItsNameIsStoredAndOpensInTheEditor() {
        handled("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_EDIT")
        val controller = build(Intent("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_CREATE_RECIPE").setPackage(app.packageName))
        // Two spaces count as a blank name, so Create stays disabled.
        controller.get().type("  ")
        assertFalse(controller.get().requireViewById<View>(R.id.customerRecipeCreationButton).isEnabled)
        // A blank name marks the field, a name clears the mark.
        val marked = { semanticsNodes(controller.get().window.decorView).any { SemanticsProperties.Error in it.config } }
        idleUntil(frame) { marked() }
        assertTrue(marked())

        // The name is sent without the keyboard's trailing space; turned, the screen keeps it and Create stays on.
        controller.get().type("Lemon pancakes ")
        idleUntil(frame) { !marked() }
        assertFalse(marked())
        // recreate() destroys the activity and builds a new one, so the name and Create's state
        // must come from saved state; later reads go through the new instance.
        val screen = controller.recreate().get()
        val create = screen.requireViewById<View>(R.id.customerRecipeCreationButton)
        assertTrue(create.isEnabled)
        create.tap()
        // Waits for the editor to be started, which happens only after the server has stored the
        // recipe.
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }

        val recipe = storedRecipes().getJSONObject(0)
        assertEquals("Lemon pancakes", recipe.getJSONObject("recipeContent").getString("name"))
        val editor = shadowOf(screen).nextStartedActivity
        assertEquals("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_EDIT", editor.action)
        // The editor is given the id the server assigned, under the same "action data" key.
        assertEquals(recipe.getString("recipeId"), editor.extras!!.getParcelable<CustomerRecipeDetailInfo>("action data")!!.recipeId)
        assertTrue(screen.isFinishing)
    }

    // A recipe the server cannot be reached for shows the default error and keeps the screen open.
    @Test
    fun anUnreachableServerShowsTheDefaultErrorAndStays() {
        // The cast gives access to the view model, so the name is set without typing into the
        // field.
        val screen = start("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_CREATE_RECIPE") as CreateCustomerRecipeActivity
        screen.viewModel.onNameChanged("Lemon pancakes")
        // The server is stopped only after the screen has started, so only the create request
        // fails.
        server.stop()
        screen.requireViewById<View>(R.id.customerRecipeCreationButton).tap()
        idleUntil { ShadowToast.getLatestToast() != null }

        val toast = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toastText)
        assertEquals(app.getString(R.string.tmde_mobile_error_default_title), toast?.text.toString())
        assertFalse(screen.isFinishing)
    }

    // A second tap on Create while the server has not answered the first creates no second recipe.
    @Test
    fun aSecondTapWhileTheRecipeIsCreatedCreatesNoSecondRecipe() {
        // The TestScheduler holds all io work until triggerActions, so the first creation is still
        // pending when the second tap comes.
        val io = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { io }
        handled("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_EDIT")
        val screen = start("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_CREATE_RECIPE") as CreateCustomerRecipeActivity
        screen.viewModel.onNameChanged("Lemon pancakes")
        val create = screen.requireViewById<View>(R.id.customerRecipeCreationButton)
        repeat(2) {
            // A finger's tap (down, up), which a view that takes no clicks ignores.
            create.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            create.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
            // After the first tap, Create stops taking clicks while the request is pending; in the
            // second round the wait ends at once and that tap is ignored.
            idleUntil { !create.isClickable }
        }
        // Runs the held creation; only then does the screen finish.
        io.triggerActions()
        idleUntil { screen.isFinishing }

        // Exactly one recipe was stored for the two taps.
        assertEquals(1, storedRecipes().length())
    }

    @Test
    fun aLinkedRecipePageIsImportedUnderItsTitleAndOpens() {
        handled("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_DETAIL")
        server.put("/pages/apple-pie", "<html><head><title>Grandma's apple pie</title></head></html>")
        // The import link as a page or a push sends it: the recipe's address in its url query.
        val (action, data) = GlobalContext.get().get<DeepLinkResolver>()
            .resolve("https://link.test/created-recipe-import?url=" + URLEncoder.encode(server.baseUrl + "/pages/apple-pie", "UTF-8"))!!
        // The resolver's action and data start the import screen just as the link would; the !!
        // fails the test if the link does not resolve.
        val screen = start(action as String, data as Parcelable)

        val recipe = storedRecipes().getJSONObject(0)
        // The recipe takes its name from the page's title element.
        assertEquals("Grandma's apple pie", recipe.getJSONObject("recipeContent").getString("name"))
        val details = shadowOf(screen).nextStartedActivity
        assertEquals("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_DETAIL", details.action)
        assertEquals(recipe.getString("recipeId"), details.extras!!.getParcelable<CustomerRecipeDetailInfo>("action data")!!.recipeId)
        assertTrue(screen.isFinishing)
    }

    // A typed address is checked and sent without the spaces around it (a blank one is marked first, for the mark to clear).
    @Test
    fun aTypedAddressIsImportedWithoutTheSpacesAroundIt() {
        handled("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_DETAIL")
        server.put("/pages/apple-pie", "<html><head><title>Grandma's apple pie</title></head></html>")
        val screen = start("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_IMPORT_RECIPE")
        val marked = { semanticsNodes(screen.window.decorView).any { SemanticsProperties.Error in it.config } }
        // A single space is blank and marks the field, so the next typing has a mark to clear.
        screen.type(" ")
        idleUntil(frame) { marked() }
        assertTrue(marked())
        screen.type("  " + server.baseUrl + "/pages/apple-pie ")
        idleUntil(frame) { !marked() }
        assertFalse(marked())

        screen.requireViewById<View>(R.id.customerRecipeCreationButton).tap()
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }

        val recipe = storedRecipes().getJSONObject(0)
        // The address is stored without the two leading spaces and the trailing one.
        assertEquals(server.baseUrl + "/pages/apple-pie", recipe.getString("recipeUrl"))
        assertEquals("Grandma's apple pie", recipe.getJSONObject("recipeContent").getString("name"))
    }

    @Test
    fun anAddressWithoutARecipePageShowsTheInvalidAddressErrorAndStays() {
        // The regex swaps the server's port for 1, for example "…:54321" becomes "…:1", so the
        // address points to a port where this server is not listening.
        val screen = start(
            "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_IMPORT_RECIPE",
            StringDetailInfo(server.baseUrl.replace(Regex(":\\d+$"), ":1") + "/nothing"),
        ) as ImportCustomerRecipeActivity

        assertEquals(app.getString(R.string.tmde_customer_recipe_invalid_url_error), screen.text(R.id.subheadline))
        assertTrue(screen.requireViewById<View>(R.id.customerRecipeCloseButton).visibility == View.VISIBLE)
        // Nothing was stored for the failed import.
        assertEquals(0, storedRecipes().length())
        assertFalse(screen.isFinishing)
    }

    // A reached limit refuses the recipe and names the limit: one reads right ("The limit for created recipes is 1.", not
    // "up to 1 created recipes"); a config limit of 0 refuses the first (the error state had no limit to name and crashed).
    @Test
    fun theRecipeLimitRefusesAnotherRecipeAndNamesTheLimit() {
        // Two cases: a limit of 1 with one recipe already stored, and a limit of 0 with none
        // stored.
        for ((limit, recipes) in listOf(1 to """[{"recipeId":"cr-0"}]""", 0 to "[]")) {
            // Sets the server's responses for the config and the recipe list before the screen is
            // built.
            server.put("/customer-recipes/config", """{"recipeLimit":$limit}""")
            server.put("/customer-recipes/recipes", recipes)
            val screen = start("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_CREATE_RECIPE") as CreateCustomerRecipeActivity
            screen.viewModel.onNameChanged("Another recipe")
            screen.requireViewById<View>(R.id.customerRecipeCreationButton).tap()
            idleUntil { screen.text(R.id.headline) == app.getString(R.string.tmde_customer_recipe_limit_error_headline) }

            assertEquals(app.getString(R.string.tmde_customer_recipe_limit_error_headline), screen.text(R.id.headline))
            // The subheadline names the limit from the config, for example "The limit for created
            // recipes is 1."
            assertEquals("The limit for created recipes is $limit.", screen.text(R.id.subheadline))
            // The stored count still equals the limit, so the refused recipe was not added.
            assertEquals(limit, storedRecipes().length())
        }
    }

    // A refusal's error state (the recipe limit) stays shown when the screen is recreated, as on rotation.
    @Test
    fun theErrorStateStaysShownWhenTheScreenIsRecreated() {
        server.put("/customer-recipes/config", """{"recipeLimit":1}""")
        server.put("/customer-recipes/recipes", """[{"recipeId":"cr-0"}]""")
        val controller = build(Intent("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_CREATE_RECIPE").setPackage(app.packageName))
        (controller.get() as CreateCustomerRecipeActivity).viewModel.onNameChanged("Second recipe")
        controller.get().requireViewById<View>(R.id.customerRecipeCreationButton).tap()
        idleUntil { controller.get().text(R.id.headline) == app.getString(R.string.tmde_customer_recipe_limit_error_headline) }

        // The same controller now holds the new activity; the wait that follows allows for its
        // restore.
        controller.recreate()
        idleUntil { controller.get().text(R.id.headline) == app.getString(R.string.tmde_customer_recipe_limit_error_headline) }

        val screen = controller.get()
        assertEquals(app.getString(R.string.tmde_customer_recipe_limit_error_headline), screen.text(R.id.headline))
        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.customerRecipeCloseButton).visibility)
        // In the error state only Close shows and Create is gone.
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.customerRecipeCreationButton).visibility)
    }

    @Test
    fun theImportErrorScreenShowsTheErrorItIsSent() {
        // The error screen is given its error id and the limit to name, 50.
        val screen = start(
            "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_IMPORT_RECIPE_ERROR",
            RecipeImportErrorDetailInfo("recipe-limit-reached", 50),
        )
        assertEquals(app.getString(R.string.tmde_customer_recipe_limit_error_headline), screen.text(R.id.headline))
        // The limit is formatted into the subline as the string "50".
        assertEquals(app.getString(R.string.tmde_customer_recipe_limit_error_subline, "50"), screen.text(R.id.subheadline))

        screen.requireViewById<View>(R.id.customerRecipeCloseButton).tap()
        assertTrue(screen.isFinishing)
    }

    // The create and import screens resize above the keyboard, which their padding by its insets needs to lift the buttons.
    @Test
    fun theCreateAndImportScreensResizeForTheKeyboard() {
        val create = start("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_CREATE_RECIPE")
        val import = start("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_IMPORT_RECIPE", StringDetailInfo(server.baseUrl + "/nothing"))
        for (screen in listOf(create, import)) {
            // Masking softInputMode with SOFT_INPUT_MASK_ADJUST keeps only the adjust bits, so
            // other soft input flags do not affect the comparison.
            assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, screen.window.attributes.softInputMode and WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST)
        }
    }
}
