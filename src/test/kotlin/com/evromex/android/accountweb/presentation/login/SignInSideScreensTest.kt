package com.evromex.android.accountweb.presentation.login

import a_plugin.ActionIntents
import a_plugin.EnvironmentStateStore
import a_plugin.ForgotPasswordPresenter
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import com.evromex.android.accountweb.presentation.login.error.LoginErrorInfoActivity
import com.evromex.android.accountweb.presentation.login.forgotpassword.ForgotPasswordActivity
import com.evromex.android.frame
import com.evromex.android.idleUntil
import com.evromex.android.replaceText
import com.evromex.android.semanticsNodes
import com.evromex.android.startThroughManifest
import com.evromex.android.tap
import com.garrorio.evromex.R
import kotlinx.coroutines.runBlocking
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

/** The sign-in side screens, each started by the action the app sends for it. */
@RunWith(RobolectricTestRunner::class)
class SignInSideScreensTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val server = StandInServer().start()
    private var turned: ActivityController<ForgotPasswordActivity>? = null

    @After
    fun tearDown() {
        // A turned screen has the window's focus, where its focused field's cursor blinks by a delay on the real clock:
        // it is destroyed, and its last frames run (the cancelled blink's dispatch left pending stalls later Compose screens).
        turned?.close()
        shadowOf(Looper.getMainLooper()).idleFor(frame)
        server.stop()
    }

    /** Starts the activity the manifest gives the action to, with the app's own intent. */
    private fun start(action: String): Activity {
        val intent = ActionIntents.createIntent(app, action, null, null)
        return startThroughManifest(intent)
    }

    /** Types [text] into the screen's text field, as the keyboard does. */
    private fun Activity.type(text: String) {
        idleUntil(frame) { semanticsNodes(window.decorView).any { SemanticsActions.SetText in it.config } }
        semanticsNodes(window.decorView).single { SemanticsActions.SetText in it.config }.replaceText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theCodeGrantSignInIsTheSignInScreenOnAFreshTask() {
        val screen = start("com.garrorio.evromex.ACTION_START_LOGIN_CODE_GRANT")

        assertTrue(screen is LoginActivity)
        val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        assertEquals(flags, screen.intent.flags and flags)
    }

    @Test
    fun loginErrorInformationOpensForgotPasswordAndClosesOnceTheResetIsAsked() {
        val screen = start("com.garrorio.evromex.ACTION_START_LOGIN_ERROR_INFORMATION") as LoginErrorInfoActivity

        screen.requireViewById<View>(R.id.credentialsRowButton).tap()
        val forResult = shadowOf(screen).nextStartedActivityForResult
        assertEquals("com.garrorio.evromex.ACTION_START_FORGOT_PASSWORD", forResult.intent.action)
        assertFalse(screen.isFinishing)
        // Back from forgot password without a reset, it stays.
        shadowOf(screen).receiveResult(forResult.intent, Activity.RESULT_CANCELED, Intent())
        assertFalse(screen.isFinishing)

        screen.requireViewById<View>(R.id.credentialsRowButton).tap()
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun forgotPasswordAsksTheProfileServiceForAResetOfAValidUserName() {
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        val intent = ActionIntents.createIntent(app, "com.garrorio.evromex.ACTION_START_FORGOT_PASSWORD", null, null)
        turned = Robolectric.buildActivity(ForgotPasswordActivity::class.java, intent).setup()
        val typed = turned!!.get()
        val button = typed.binding.forgotPasswordButton

        // The user name is typed in the screen's field.
        typed.type("ada@")
        assertFalse(button.isEnabled)
        // The whole text must be a user name, not only a part of it.
        typed.type("ada@example.com x")
        assertFalse(button.isEnabled)
        typed.type("ada@example.com")
        assertTrue(button.isEnabled)

        // Turned, the screen keeps the user name typed.
        val screen = turned!!.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        screen.binding.forgotPasswordButton.tap()
        idleUntil { screen.isFinishing }

        assertEquals("""{"email":"ada@example.com"}""", URL(server.baseUrl + "/profile/password-reset").readText())
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toastText)!!
        assertEquals(app.getString(R.string.tmde_mobile_signin_forgot_password_success), toast.text.toString())
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    // Forgot password resizes above the keyboard, which its button row's padding by the keyboard's insets expects.
    @Test
    fun forgotPasswordResizesForTheKeyboard() {
        val screen = start("com.garrorio.evromex.ACTION_START_FORGOT_PASSWORD")
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, screen.window.attributes.softInputMode and WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST)
    }

    // The reset button's text has another colour while it is off (as for no valid user name) than when on.
    @Test
    fun forgotPasswordsButtonLooksOffWhileTheUserNameIsNotValid() {
        val screen = start("com.garrorio.evromex.ACTION_START_FORGOT_PASSWORD") as ForgotPasswordActivity
        val button = screen.binding.forgotPasswordButton
        val text = button.requireViewById<TextView>(R.id.text)

        button.isEnabled = false
        val off = text.currentTextColor
        button.isEnabled = true
        assertNotEquals(off, text.currentTextColor)
    }

    @Test
    fun aResetTheServiceCannotTakeShowsTheErrorAndKeepsTheScreen() {
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        val screen = start("com.garrorio.evromex.ACTION_START_FORGOT_PASSWORD") as ForgotPasswordActivity
        (screen.getPresenter() as ForgotPasswordPresenter).onUserNameChanged("ada@example.com")
        server.stop()

        screen.binding.forgotPasswordButton.tap()
        idleUntil { ShadowToast.getLatestToast() != null }

        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toastText)!!
        assertEquals(app.getString(R.string.tmde_mobile_error_default_title), toast.text.toString())
        assertFalse(screen.isFinishing)
    }

    // Login error information's country row opens the market picker, then closes.
    @Test
    fun loginErrorInformationOpensTheMarketPickerAndCloses() {
        val screen = start("com.garrorio.evromex.ACTION_START_LOGIN_ERROR_INFORMATION") as LoginErrorInfoActivity

        screen.requireViewById<View>(R.id.countryRowButton).tap()
        idleUntil { screen.isFinishing }
        assertEquals("com.garrorio.evromex.ACTION_SELECT_LOCALE", shadowOf(screen).nextStartedActivity?.action)
        assertTrue(screen.isFinishing)
    }
}
