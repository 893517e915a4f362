package com.evromex.android.presentation.home

import a_plugin.BasePresenter
import a_plugin.EnvironmentStateStore
import a_plugin.RemoteConfigRepository
import a_plugin.RemoteConfigRepository2
import a_plugin.UpdateRemoteConfigUseCase
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.evromex.android.explore.presentation.ExploreFragment
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.put
import com.evromex.android.search.presentation.SearchFragment
import com.garrorio.evromex.R
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.get
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * HomeActivity's tab screens (its code is hidden), each shown in an empty host activity, the one
 * thing the hidden host gives them: their pages come from the stand-in server's home documents.
 */
@RunWith(RobolectricTestRunner::class)
class TabScreensTest {

    /** An empty host: an MvpActivity that shows the tab's fragment, as HomeActivity does. */
    class TabHost : MvpActivity() {
        /**
         * Built lazily from the dependency Koin resolves with this activity as parameter, as an
         * anonymous subclass that adds nothing.
         */
        private val presenter by lazy { object : BasePresenter(get { parametersOf(this@TabHost) }, this@TabHost) {} }
        override fun getPresenter(): BasePresenter = presenter
    }

    /**
     * A new server for each test instance, stopped in `tearDown`.
     */
    private val server = StandInServer().start()

    @Before
    fun setUp() {
        // IO work runs on the calling thread, so the pages load before the assertions read them.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.reset()
        // Later tests read the shipped config.
        (GlobalContext.get().get<RemoteConfigRepository>() as RemoteConfigRepository2).keyValueRepository
            .setValue(RemoteConfigRepository2.KEY_JSON, "").blockingAwait()
    }

    /**
     * Builds a fresh host for each fragment and returns the fragment's view.
     */
    private fun show(fragment: Fragment): View {
        val host = Robolectric.buildActivity(TabHost::class.java).setup().get()
        // `commitNow` adds the fragment at once, so its view exists when this returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Runs the work the fragment posted, such as loading its page.
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.requireView()
    }

    /**
     * The shadow reports the address the web view last loaded, or null if it loaded none.
     */
    private fun View.lastLoadedUrl() = shadowOf(requireViewById<EvromexWebView>(R.id.webView)).lastLoadedUrl

    @Test
    fun exploreOpensTheServersExplorePageOnTheConfigsDefaultTab() {
        // Serves a remote config whose default-tab toggle has the value "categories".
        server.put("/mobile-config", """{"featureToggles":[{"feature":"featureToggleDefaultTabExplore","configuration":[{"value":"categories"}]}]}""")
        // Fetched before the fragment is shown, so the page address carries
        // initialActiveTab=categories.
        GlobalContext.get().get<UpdateRemoteConfigUseCase>().execute().blockingAwait()

        val screen = show(ExploreFragment())

        assertEquals("${server.baseUrl}/foundation/explore?initialActiveTab=categories", screen.lastLoadedUrl())
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.genericErrorView).visibility)
    }

    @Test
    fun searchOpensTheServersSearchPage() {
        val screen = show(SearchFragment())

        assertEquals("${server.baseUrl}/search/home", screen.lastLoadedUrl())
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.genericErrorView).visibility)
    }

    // The search page's address is not found (the server is down): the screen shows its error view.
    @Test
    fun searchShowsItsErrorWhenThePageCannotBeFound() {
        // Stopped before the fragment is shown, so the search page's address cannot be found.
        server.stop()

        val screen = show(SearchFragment())

        // No page was loaded.
        assertEquals(null, screen.lastLoadedUrl())
        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.genericErrorView).visibility)
    }
}
