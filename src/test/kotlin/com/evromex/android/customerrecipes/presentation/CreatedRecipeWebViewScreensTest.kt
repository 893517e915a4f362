package com.evromex.android.customerrecipes.presentation

import a_plugin.DetailId
import a_plugin.EnvironmentStateStore
import a_plugin.RecipeScalingArgs
import a_plugin.StringDetailInfo
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageButton
import com.evromex.android.foundation.presentation.EvromexWebView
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
}
