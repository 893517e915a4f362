/*
 * Checks how the sign-in presenter handles a code-grant callback under Robolectric, against
 * StandInServer. Setup stores the server's config in the environment store. It also registers an
 * RxBroadcast factory whose only listener records action ids into sent, so any action the
 * presenter sends is counted but not carried out. The test gets a callback by posting the login
 * form itself and gives the same callback to one presenter twice. Between the two calls it clears
 * the stored tokens and notes the toast count, so only what the second exchange does is measured.
 */
package com.evromex.android.accountweb.presentation.login.webview

import a_plugin.BasePresenter
import a_plugin.EnvironmentStateStore
import a_plugin.RecipeActionListener
import a_plugin.RxBroadcast
import a_plugin.SignInPresenter
import a_plugin.TokenStorage
import a_plugin.ValidateTokenUseCase
import android.net.Uri
import android.widget.TextView
import com.evromex.android.accountweb.presentation.login.LoginActivity
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.foundation.presentation.mvp.MvpFragment
import com.evromex.android.idleUntil
import com.garrorio.evromex.R
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.inject
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.net.HttpURLConnection
import java.net.URL

/** The web sign-in's callback: the code the sign-in page gives is exchanged, the session stored, and the app goes on home. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /** A fragment that takes the web sign-in's presenter as the app builds it. */
    internal class SignInFragment : MvpFragment() {
        /**
         * Koin's inject is lazy, so the presenter is built on first read with this fragment as its
         * parameter; presenter() reads it only after the fragment is attached.
         */
        val presenter by inject<SignInPresenter> { parametersOf(this) }
        override fun getPresenter(): BasePresenter = presenter
    }

    /**
     * JUnit makes a new instance for each test, so each test gets its own started server; tearDown
     * stops it.
     */
    private val server = StandInServer().start()
    private val sent = mutableListOf<String>()

    @Before
    fun setUp() {
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        val recorder = object : RecipeActionListener {
            // Returns a Completable that appends actionId when subscribed and does nothing else,
            // so no screen is started.
            override fun handleAction(context: android.content.Context?, rxBroadcast: RxBroadcast, actionId: String, parcelable: android.os.Parcelable?, requestCode: Int?) =
                Completable.fromAction { sent += actionId }
        }
        // Each RxBroadcast injected for an MvpActivity is built with a list that holds only the
        // recorder.
        loadKoinModules(module { factory { (activity: MvpActivity) -> RxBroadcast(mutableListOf(recorder), activity) } })
    }

    @After
    fun tearDown() = server.stop()

    internal fun presenter(): SignInPresenter {
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val fragment = SignInFragment()
        // commitNow attaches the fragment at once, so it has its host when the next line resolves
        // its presenter.
        screen.supportFragmentManager.beginTransaction().add(fragment, "sign in").commitNow()
        return fragment.presenter
    }

    /** Signs a user in on the stand-in's sign-in page, as the page's form does; answers where it redirects. */
    private fun signInOnPage(): String {
        val connection = URL("${server.baseUrl}/login").openConnection() as HttpURLConnection
        // Redirects are not followed, so the 302 and its Location header, the callback address,
        // can be read.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write("state=s1&username=ada".toByteArray()) }
        assertEquals(302, connection.responseCode)
        return connection.getHeaderField("Location")
    }

    @Test
    fun aCodeUsedTwiceIsRefusedAndStoresNothing() {
        val callback = Uri.parse(signInOnPage())
        val presenter = presenter()
        presenter.handleCodeGrantCompleted(callback)
        // Waits until the first exchange has sent its action, so its code has been used.
        idleUntil { sent.isNotEmpty() }
        // Clearing the tokens here means the final validation reflects only what the second
        // exchange stored.
        runBlocking { GlobalContext.get().get<TokenStorage>().clearTokens() }
        // Only toasts shown after this count are credited to the second exchange.
        val toasts = ShadowToast.shownToastCount()

        presenter.handleCodeGrantCompleted(callback)
        // The refused exchange shows the default error.
        idleUntil { ShadowToast.shownToastCount() > toasts }
        assertTrue("no error shown", ShadowToast.shownToastCount() > toasts)
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toastText)!!
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tmde_mobile_error_default_title), toast.text.toString())

        // Still only the first exchange's action, so the refused exchange sent none.
        assertEquals(1, sent.size)
        // Validation is false because the refused exchange stored no token.
        assertFalse(GlobalContext.get().get<ValidateTokenUseCase>().execute().blockingGet())
    }
}
