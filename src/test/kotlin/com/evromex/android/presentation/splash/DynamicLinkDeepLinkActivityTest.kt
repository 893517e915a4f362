package com.evromex.android.presentation.splash

import a_plugin.SetFirstAppRunCompletedUseCase
import a_plugin.ValidateTokenUseCaseImpl
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.evromex.android.accountweb.presentation.login.LoginActivity
import com.evromex.android.presentation.home.HomeActivity
import com.evromex.android.presentation.onboarding.OnboardingActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// A dynamic link opens the app's deep-link screen, which resolves it and starts the sign-in with its deep link.
@RunWith(RobolectricTestRunner::class)
class DynamicLinkDeepLinkActivityTest {

    @After
    fun resetRx() {
        RxJavaPlugins.reset()
    }

    // A dynamic link's deep link reaches the sign-in, or the app tour on the first run; one of http, or of an upper-case
    // scheme, too (nothing took it: the start crashed).
    @Test
    fun aDynamicLinkLeadsToTheStartWithItsDeepLink() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val firstRun = GlobalContext.get().get<SetFirstAppRunCompletedUseCase>().repository.preferences
        val app = RuntimeEnvironment.getApplication()
        for ((first, screen) in listOf("true" to OnboardingActivity::class.java, "false" to LoginActivity::class.java)) {
            for (deepLink in listOf("https://recipes.example.org/recipe/42", "http://recipes.example.org/recipe/42", "HTTPS://recipes.example.org/recipe/42")) {
                firstRun.setValue("FIRST_APP_RUN_KEY", first).blockingAwait()
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("com.garrorio.evromex://link?link=" + Uri.encode(deepLink)))
                assertEquals(DynamicLinkDeepLinkActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
                val activity = Robolectric.buildActivity(DynamicLinkDeepLinkActivity::class.java, intent).setup().get()
                shadowOf(Looper.getMainLooper()).idle()
                val next = shadowOf(activity).nextStartedActivity
                assertEquals(screen.name, app.packageManager.resolveActivity(next, 0)?.activityInfo?.name)
                // Limited to the app: on Android 14 an implicit intent reaches no unexported screen.
                assertEquals(app.packageName, next.`package`)
                assertEquals(deepLink.lowercase(), next.dataString!!.lowercase())
            }
        }
    }

    // With a stored session a dynamic link's deep link reaches the home.
    @Test
    fun withAStoredSessionADynamicLinkLeadsHomeWithItsDeepLink() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("globalSharedPreferences", Context.MODE_PRIVATE).edit()
            .putString(ValidateTokenUseCaseImpl.KEY_ACCESS_TOKEN, "token")
            .putString(ValidateTokenUseCaseImpl.KEY_EXPIRES_AT, (System.currentTimeMillis() + 3_600_000).toString())
            .commit()
        val deepLink = "https://recipes.example.org/recipe/42"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("com.garrorio.evromex://link?link=" + Uri.encode(deepLink)))
        val activity = Robolectric.buildActivity(DynamicLinkDeepLinkActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, app.packageManager.resolveActivity(next, 0)?.activityInfo?.name)
        assertEquals(deepLink, next.dataString)
    }

    // A link that gives no dynamic link (a short one, as the stand-in reads none) or an empty one still leads to the start, without data.
    @Test
    fun aLinkWithoutADynamicLinkLeadsToTheStartWithoutData() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        GlobalContext.get().get<SetFirstAppRunCompletedUseCase>().repository.preferences.setValue("FIRST_APP_RUN_KEY", "false").blockingAwait()
        for (link in listOf("com.garrorio.evromex://link", "com.garrorio.evromex://link?link=")) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            val activity = Robolectric.buildActivity(DynamicLinkDeepLinkActivity::class.java, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(activity).nextStartedActivity
            assertEquals("com.garrorio.evromex.ACTION_START_LOGIN", next?.action)
            assertNull(next.data)
        }
    }
}
