package com.evromex.android.presentation.splash

import a_plugin.SetFirstAppRunCompletedUseCase
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.evromex.android.accountweb.presentation.login.LoginActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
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

    @Test
    fun aDynamicLinkLeadsToTheStartWithItsDeepLink() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        GlobalContext.get().get<SetFirstAppRunCompletedUseCase>().repository.preferences
            .setValue("FIRST_APP_RUN_KEY", "false").blockingAwait()
        val deepLink = "https://recipes.example.org/recipe/42"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("com.garrorio.evromex://link?link=" + Uri.encode(deepLink)))
        val resolved = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)
        assertEquals(DynamicLinkDeepLinkActivity::class.java.name, resolved?.activityInfo?.name)

        val activity = Robolectric.buildActivity(DynamicLinkDeepLinkActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals("com.garrorio.evromex.ACTION_START_LOGIN", next.action)
        assertEquals(deepLink, next.dataString)
        val start = RuntimeEnvironment.getApplication().packageManager.resolveActivity(next, 0)
        assertEquals(LoginActivity::class.java.name, start?.activityInfo?.name)
    }
}
