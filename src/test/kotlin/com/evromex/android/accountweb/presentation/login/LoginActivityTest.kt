/*
 * Drives the logged-out launch under Robolectric. It starts the splash screen, resolves the intent
 * it fires through the package manager, builds that activity with the same intent, and then taps
 * the resulting screen's buttons. Koin is given an RxBroadcast factory whose one listener records
 * each action id and parcelable into `sent`, so the assertions read what the screen asked to open
 * instead of following it into other activities. The io scheduler is swapped for a trampoline in
 * setUp and reset in tearDown, so idling the main looper is enough for Rx work to finish. One test
 * also replaces AccountRepository with one whose every call fails.
 */
package com.evromex.android.accountweb.presentation.login

import a_plugin.AccountRepository
import a_plugin.EnvironmentStateStore
import a_plugin.LoginWebDetailInfo
import a_plugin.RecipeActionListener
import a_plugin.RxBroadcast
import a_plugin.SetFirstAppRunCompletedUseCase
import a_plugin.ShoppingListState
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.presentation.splash.SplashScreenActivity
import com.evromex.android.tap
import com.garrorio.evromex.R
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The logged-out start: the launcher leads to the sign-in screen, whose sign-in opens the web sign-in. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    /**
     * Read through a getter, so each access returns the application Robolectric set up for the
     * test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Pairs of action id and parcelable, in the order the recorder got them. JUnit makes a new
     * instance for each test, so each test starts with an empty list.
     */
    private val sent = mutableListOf<Pair<String, Any?>>()

    @Before
    fun setUp() {
        // With the trampoline, io-scheduled work runs on the subscribing thread at once, so no
        // background thread has to be awaited.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // The screen's action broadcast records what it is sent; the rest of the params come from the app's Koin.
        val recorder = object : RecipeActionListener {
            // Records only when the returned Completable is subscribed, so an action shows up in
            // `sent` only if the broadcast actually runs it.
            override fun handleAction(context: android.content.Context?, rxBroadcast: RxBroadcast, actionId: String, parcelable: android.os.Parcelable?, requestCode: Int?) =
                Completable.fromAction { sent += actionId to parcelable }
        }
        // The factory takes the activity as its parameter, so each MvpActivity that asks Koin for
        // an RxBroadcast gets one that wraps the recorder.
        loadKoinModules(module {
            factory { (activity: MvpActivity) -> RxBroadcast(mutableListOf(recorder), activity) }
        })
    }

    @After
    fun tearDown() {
        // Clears the io handler so the trampoline set in setUp does not carry over into other
        // tests.
        RxJavaPlugins.reset()
    }

    /** Starts the launcher with no stored session, after the app tour, and follows it to the screen it leads to. */
    private fun startLoggedOut(): Activity {
        // Writes "false" under the first-run key and blocks until it is stored, so the splash
        // reads it as already set when it starts.
        GlobalContext.get().get<SetFirstAppRunCompletedUseCase>().repository.preferences
            .setValue("FIRST_APP_RUN_KEY", "false").blockingAwait()
        // setup() drives the activity through create, start, postCreate, resume and visible.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // Runs the navigation the splash posted on the main looper; without it,
        // nextStartedActivity could still be null.
        shadowOf(Looper.getMainLooper()).idle()
        // Takes the intent the splash started off the shadow's queue of started intents.
        val next = shadowOf(splash).nextStartedActivity
        // Resolves the intent through the manifest; the `!!` fails the test when no activity
        // handles it.
        val info = app.packageManager.resolveActivity(next, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun theLoggedOutStartShowsSignInWhichOpensTheWebSignIn() {
        val screen = startLoggedOut()
        // Only checks the type; the screen is used as an Activity below.
        assertTrue(screen is LoginActivity)

        screen.requireViewById<View>(R.id.signInButton).tap()
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails unless exactly one action was recorded; the pair is split into the action
        // id and its parcelable.
        val (action, data) = sent.single()
        assertEquals("com.garrorio.evromex.ACTION_START_LOGIN_CODE_GRANT_WEB", action)
        // Smart-casts the parcelable for the checks below; any other type fails the test with a
        // ClassCastException.
        data as LoginWebDetailInfo
        // The sign-in page of the app's environment setting, on which the screen starts.
        val environment = GlobalContext.get().get<EnvironmentStateStore>().state.value
        // The URL is passed as the assertion message, so a failure shows the actual URL instead of
        // just false.
        assertTrue(data.loginUrl, data.loginUrl.startsWith("${environment.baseUrl}/login?state="))
        assertEquals(environment.name, data.environment)
    }

    @Test
    fun aFailedCodeGrantShowsTheErrorAndOpensNothing() {
        // Every repository call fails with an IllegalStateException, so whichever grant request
        // the screen makes fails.
        loadKoinModules(module {
            factory<AccountRepository> { object : AccountRepository {
                override fun getCodeGrant() = Single.error<String>(IllegalStateException("offline"))
                override fun exchangeCode(code: String) = Single.error<ShoppingListState>(IllegalStateException("offline"))
                override fun signIn(username: String, password: String) = Single.error<ShoppingListState>(IllegalStateException("offline"))
            } }
        })
        val screen = startLoggedOut()

        // The tap goes to the register button under the failing repository.
        screen.requireViewById<View>(R.id.registerButton).tap()
        shadowOf(Looper.getMainLooper()).idle()

        // An empty list shows that the failure sent no action at all.
        assertEquals(emptyList<Pair<String, Any?>>(), sent)
        // The toast's view has a toastText TextView; the `!!` fails the test if the toast has no
        // view or that field is missing.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toastText)!!
        assertEquals(app.getString(R.string.tmde_mobile_error_default_title), toast.text.toString())
        // The loading view is hidden again after the failure.
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.loadingView).visibility)
    }

    // The sign-in screen's market button opens the market picker.
    @Test
    fun theMarketButtonOpensTheMarketPicker() {
        val screen = startLoggedOut()

        screen.requireViewById<View>(R.id.selectLocaleButton).tap()
        shadowOf(Looper.getMainLooper()).idle()
        // single() also requires that this tap sent exactly one action.
        assertEquals("com.garrorio.evromex.ACTION_SELECT_LOCALE", sent.single().first)
    }
}
