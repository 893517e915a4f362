/*
 * Exercises the user name and password form against a StandInServer. setUp points the environment
 * store at the server's config and replaces RxBroadcast with one that records action ids. Each
 * test fills the form's two Compose text fields, clicks login and waits for an action to be
 * recorded. tearDown drives the controller through pause, stop and destroy before it stops the
 * server. `controller` is only assigned in signInOnTheForm, so every test must call it before
 * tearDown reads the field.
 */
package com.evromex.android.accountweb.presentation.login.legacy

import a_plugin.EnvironmentStateStore
import a_plugin.Outcome
import a_plugin.RecipeActionListener
import a_plugin.RxBroadcast
import a_plugin.TokenStorage
import android.content.Intent
import android.view.View
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.idleUntil
import com.evromex.android.replaceText
import com.evromex.android.runFrames
import com.evromex.android.semanticsNodes
import com.evromex.android.signIn
import com.evromex.android.tree
import com.garrorio.evromex.R
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import standin.StandInServer

/** The user name and password form, opened by its class, signs in with the stand-in's password grant. */
@RunWith(RobolectricTestRunner::class)
class LoginLegacyActivityTest {

    /**
     * Started when the test instance is made, so each test has its own running server.
     */
    private val server = StandInServer().start()
    /**
     * Action ids only; the parcelables are not kept.
     */
    private val sent = mutableListOf<String>()
    private lateinit var controller: ActivityController<LoginLegacyActivity>

    @Before
    fun setUp() {
        // updateValue is a suspend call, so it runs in runBlocking. It must finish before the
        // activity is built so the form talks to this server.
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        val recorder = object : RecipeActionListener {
            override fun handleAction(context: android.content.Context?, rxBroadcast: RxBroadcast, actionId: String, parcelable: android.os.Parcelable?, requestCode: Int?) =
                Completable.fromAction { sent += actionId }
        }
        // Each MvpActivity that asks Koin for an RxBroadcast gets one that wraps only the
        // recorder.
        loadKoinModules(module { factory { (activity: MvpActivity) -> RxBroadcast(mutableListOf(recorder), activity) } })
    }

    @After
    fun tearDown() {
        // Reads the lateinit controller; it throws if signInOnTheForm never ran in the test.
        controller.pause().stop().destroy()
        runFrames(2)
        server.stop()
    }

    private fun signInOnTheForm(password: String): LoginLegacyActivity {
        val app = RuntimeEnvironment.getApplication()
        // An explicit intent by class; unlike the other tests, this does not go through an action.
        controller = Robolectric.buildActivity(LoginLegacyActivity::class.java, Intent(app, LoginLegacyActivity::class.java)).setup()
        val screen = controller.get()
        runFrames(2)
        // Collects the semantics nodes under the input view and their whole trees, then keeps
        // those that accept SetText. The tree order makes fields[0] the user name and fields[1]
        // the password.
        val fields = semanticsNodes(screen.requireViewById(R.id.userNameAndPasswordInput)).flatMap { it.tree() }
            .filter { androidx.compose.ui.semantics.SemanticsActions.SetText in it.config }
        fields[0].replaceText("ada")
        fields[1].replaceText(password)
        runFrames(2)
        // performClick calls the click listener directly.
        screen.requireViewById<View>(R.id.loginButton).performClick()
        return screen
    }

    @Test
    fun signingInStoresTheSessionAndGoesHome() {
        signInOnTheForm("secret")
        // Blocks until the recorder has an entry, since the sign-in finishes off the test's own
        // path.
        idleUntil { sent.isNotEmpty() }

        assertEquals(listOf("com.garrorio.evromex.ACTION_START_HOME"), sent)
        // loadTokens gives an Outcome; the cast to Success fails the test if no tokens were
        // stored.
        val tokens = (runBlocking { GlobalContext.get().get<TokenStorage>().loadTokens() } as Outcome.Success).value
        // server.sessions maps each access token to a user name, so this shows the stored token
        // belongs to "ada".
        assertEquals("ada", server.sessions[tokens.accessToken])
    }

    // A wrong password shows the form's error, whose more information opens the login error information.
    @Test
    fun aWrongPasswordShowsTheError() {
        server.signIn("ada")
        val screen = signInOnTheForm("wrong")
        val error = screen.requireViewById<View>(R.id.loginInfo)
        // Waits for the error view, which is shown only after the failed sign-in comes back.
        idleUntil { error.visibility == View.VISIBLE }

        // The login button is enabled again after the failure.
        assertTrue(screen.requireViewById<View>(R.id.loginButton).isEnabled)
        screen.requireViewById<View>(R.id.moreInfoButton).performClick()
        idleUntil { sent.isNotEmpty() }
        // The list holds only this id, so the failed sign-in itself sent no home action.
        assertEquals(listOf("com.garrorio.evromex.ACTION_START_LOGIN_ERROR_INFORMATION"), sent)
    }
}
