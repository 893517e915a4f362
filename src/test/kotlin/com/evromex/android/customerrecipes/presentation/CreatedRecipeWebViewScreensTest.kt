package com.evromex.android.customerrecipes.presentation

import a_plugin.DetailId
import a_plugin.EnvironmentStateStore
import a_plugin.RecipeScalingArgs
import a_plugin.StringDetailInfo
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageButton
import androidx.fragment.app.FragmentActivity
import com.evromex.android.click
import com.evromex.android.customerrecipes.presentation.detail.CustomerRecipeDetailWebViewFragment
import com.evromex.android.customerrecipes.presentation.edit.CustomerRecipeEditWebViewFragment
import com.evromex.android.foundation.presentation.detailinfo.CustomerRecipeDetailInfo
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.linkIntent
import com.evromex.android.put
import com.evromex.android.runFrames
import com.evromex.android.startThroughManifest
import com.evromex.android.startWorkManager
import com.evromex.android.texts
import org.robolectric.shadows.ShadowChoreographer
import java.net.URLEncoder
import java.time.Duration
import kotlin.concurrent.thread
import com.evromex.android.idleUntil
import com.evromex.android.tap
import com.evromex.android.webRequest
import com.garrorio.evromex.R
import com.google.android.material.appbar.MaterialToolbar
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The created recipes' web view screens, each started by its action as the app sends it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CreatedRecipeWebViewScreensTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val server = StandInServer().start()

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
    }

    @After
    fun tearDown() {
        // What a screen's action sheet left queued runs before the next test.
        runFrames(10, Duration.ofMillis(100))
        ShadowChoreographer.setPaused(false)
        RxJavaPlugins.reset()
        server.stop()
    }

    private fun start(action: String, data: Parcelable): Activity {
        val intent = Intent(action).setPackage(app.packageName).putExtras(Bundle().apply { putParcelable("action data", data) })
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).setup().get()
        // Run until the screen has loaded its page or shown its error.
        idleUntil { screen.loadedUrl() != null || screen.findViewById<View>(R.id.genericErrorView)?.visibility == View.VISIBLE }
        return screen
    }

    private fun Activity.loadedUrl() = shadowOf(requireViewById<EvromexWebView>(R.id.webView)).lastLoadedUrl

    @Test
    fun scalingLoadsTheRecipesScalePage() {
        val screen = start("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_RECIPE_SCALING", RecipeScalingArgs("r 1"))
        assertEquals("${server.baseUrl}/customer-recipes/recipes/r%201/scaling", screen.loadedUrl())

        // The page goes on to the recipe's own page: the scaling is done and the screen closes.
        val webView = screen.requireViewById<EvromexWebView>(R.id.webView)
        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, webRequest("${server.baseUrl}/customer-recipes/recipes/r%201")))
        idleUntil { screen.isFinishing }
        assertTrue(screen.isFinishing)
    }

    /** The scale page's link cannot be resolved (the server is gone): the screen shows the error view. */
    @Test
    fun scalingWithoutItsLinkShowsTheErrorView() {
        server.stop()
        val screen = start("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_RECIPE_SCALING", RecipeScalingArgs("r1"))
        val errorView = screen.requireViewById<View>(R.id.genericErrorView)
        idleUntil { errorView.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, errorView.visibility)
    }

    @Test
    fun editSubWebViewLoadsTheGivenPage() {
        val page = "${server.baseUrl}/customer-recipes/recipes/r1/edit/ingredients"
        val screen = start("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_EDIT_SUB_WEB_VIEW", DetailId(page))
        assertEquals(page, screen.loadedUrl())
    }

    @Test
    fun reportLoadsTheRecipesReportPageWithItsBridgeAndCloses() {
        val screen = start("com.garrorio.evromex.ACTION_START_CREATED_RECIPE_REPORT", StringDetailInfo("r 1"))
        assertEquals("${server.baseUrl}/customer-recipes/recipes/r%201/report", screen.loadedUrl())
        // The page tells the app its report was sent through this bridge.
        assertNotNull(shadowOf(screen.requireViewById<EvromexWebView>(R.id.webView)).getJavascriptInterface("CustomerRecipeReportingInterface"))

        // Its close button ends the screen.
        val toolbar = screen.requireViewById<MaterialToolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.single { (it as? ImageButton)?.drawable === toolbar.navigationIcon }.tap()
        assertTrue(screen.isFinishing)
    }

    /** Calls the page's bridge [name] as the page does, on the web view's bridge thread. */
    private fun Activity.bridge(name: String, call: (Any) -> Unit) {
        val bridge = shadowOf(requireViewById<EvromexWebView>(R.id.webView)).getJavascriptInterface(name)
        thread(name = "JavaBridge") { call(bridge) }.join()
    }

    /** A recipe imported from a page opens in its own page, whose bridges tell its privileges and itself. */
    private fun importedRecipesPage(): Pair<Activity, String> {
        server.put("/pages/apple-pie", "<html><head><title>Apple pie</title></head></html>")
        val importer = startThroughManifest(linkIntent("https://link.test/created-recipe-import?url=" + URLEncoder.encode(server.baseUrl + "/pages/apple-pie", "UTF-8")))
        val screen = startThroughManifest(shadowOf(importer).nextStartedActivity)
        idleUntil { screen.loadedUrl() != null }
        val id = Uri.parse(shadowOf(screen.requireViewById<EvromexWebView>(R.id.webView)).lastLoadedUrl).lastPathSegment!!
        return screen to id
    }

    @Test
    fun anImportedRecipeOpensInItsPageAndItsMenuSharesItsPublicLink() {
        val (screen, id) = importedRecipesPage()
        assertEquals("${server.baseUrl}/customer-recipes/recipes/$id", screen.loadedUrl())
        val edit = screen.requireViewById<View>(R.id.editRecipeButton)
        assertEquals(View.GONE, edit.visibility)

        screen.bridge("CustomerRecipePrivilegesInterface") { (it as CustomerRecipeDetailWebViewFragment.PrivilegesJsInterface).privileges("""{"update":true,"share":true}""") }
        screen.bridge("CustomerRecipeInterface") {
            (it as CustomerRecipeDetailWebViewFragment.RecipeJsInterface).recipe("""{"recipeId":"$id","workStatus":"PUBLIC","recipeContent":{"name":"Apple pie"}}""")
        }
        // The recipe may be updated: its edit button shows.
        idleUntil { edit.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, edit.visibility)

        // The page's actions link opens the menu of what the privileges allow.
        ShadowChoreographer.setPaused(true)
        val webView = screen.requireViewById<EvromexWebView>(R.id.webView)
        webView.webViewClient.shouldOverrideUrlLoading(webView, webRequest("${server.baseUrl}/customer-recipes/recipes/$id/menu/actions"))
        runFrames(20, Duration.ofMillis(100))
        assertEquals(listOf("Edit recipe", "Share"), texts(screen).filter { it in listOf("Edit recipe", "Share", "Report recipe") })
        click(screen, "Share")
        runFrames(10, Duration.ofMillis(100))
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }

        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("${server.baseUrl}/customer-recipes/public/$id"))
    }

    /** A created recipe's menu opens its report page and, the recipe not yet public, its sharing page, each loading its page. */
    @Test
    fun theRecipesMenuOpensItsReportAndSharingPages() {
        val screen = start("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_DETAIL", CustomerRecipeDetailInfo("r1"))
        screen.bridge("CustomerRecipePrivilegesInterface") { (it as CustomerRecipeDetailWebViewFragment.PrivilegesJsInterface).privileges("""{"share":true,"report":true}""") }
        screen.bridge("CustomerRecipeInterface") { (it as CustomerRecipeDetailWebViewFragment.RecipeJsInterface).recipe("""{"recipeId":"r1","workStatus":"PRIVATE","recipeContent":{"name":"Pie"}}""") }
        runFrames(2)
        val webView = screen.requireViewById<EvromexWebView>(R.id.webView)
        fun pick(action: String): Activity {
            ShadowChoreographer.setPaused(true)
            webView.webViewClient.shouldOverrideUrlLoading(webView, webRequest("${server.baseUrl}/customer-recipes/recipes/r1/menu/actions"))
            runFrames(20, Duration.ofMillis(100))
            click(screen, action)
            runFrames(10, Duration.ofMillis(100))
            idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
            return startThroughManifest(shadowOf(screen).nextStartedActivity).also { page -> idleUntil { page.loadedUrl() != null } }
        }
        assertEquals("${server.baseUrl}/customer-recipes/recipes/r1/report", pick("Report recipe").loadedUrl())
        assertEquals("${server.baseUrl}/customer-recipes/recipes/r1/sharing", pick("Share").loadedUrl())
    }

    /** The sharing page (sent by the page's share for a recipe not yet public): its picture link opens the picture sheet. */
    @Test
    fun sharingLoadsTheRecipesSharingPageWhosePictureLinkOpensThePictureSheet() {
        val screen = start("com.garrorio.evromex.ACTION_START_CREATED_RECIPE_SHARING", DetailId("r 1"))
        assertEquals("${server.baseUrl}/customer-recipes/recipes/r%201/sharing", screen.loadedUrl())

        ShadowChoreographer.setPaused(true)
        val webView = screen.requireViewById<EvromexWebView>(R.id.webView)
        webView.webViewClient.shouldOverrideUrlLoading(webView, webRequest("${server.baseUrl}/customer-recipes/recipes/r%201/sharing/picture"))
        runFrames(20, Duration.ofMillis(100))
        click(screen, "Browse files")
        runFrames(10, Duration.ofMillis(100))
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(screen).nextStartedActivityForResult.intent.action)
    }

    /** The edit page (sent by the recipe creation with the new recipe): its checkmark syncs the recipes and closes it. */
    @Test
    fun editLoadsTheRecipesEditPageAndItsCheckmarkClosesIt() {
        startWorkManager()
        val screen = start("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_EDIT", CustomerRecipeDetailInfo("r1"))
        assertEquals("${server.baseUrl}/customer-recipes/recipes/r1/edit", screen.loadedUrl())
        screen.requireViewById<View>(R.id.checkmarkIcon).tap()
        idleUntil { screen.isFinishing }
        assertTrue(screen.isFinishing)
    }

    /** The edit page's picture link asks for the picture's ownership only when the link says so. */
    @Test
    fun theEditPagesPictureLinkAsksForOwnershipConfirmationOnlyWhenItSaysSo() {
        val screen = start("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_EDIT", CustomerRecipeDetailInfo("r1")) as FragmentActivity
        val webView = screen.requireViewById<EvromexWebView>(R.id.webView)
        val edit = screen.supportFragmentManager.fragments.filterIsInstance<CustomerRecipeEditWebViewFragment>().single()
        fun pictureLink(confirm: Boolean) = webView.webViewClient.shouldOverrideUrlLoading(
            webView, webRequest("${server.baseUrl}/customer-recipes/recipes/r1/edit/picture?showOwnershipConfirmation=$confirm"))
        pictureLink(false)
        assertFalse(edit.showImageConfirmation)
        // The web view takes the next link once its pause after a handled one (500 ms) is over.
        runFrames(10, Duration.ofMillis(100))
        pictureLink(true)
        assertTrue(edit.showImageConfirmation)
    }
}
