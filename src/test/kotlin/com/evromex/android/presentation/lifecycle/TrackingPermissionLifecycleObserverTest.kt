package com.evromex.android.presentation.lifecycle

import a_plugin.KeyValueRepository
import a_plugin.KeyValueStore
import a_plugin.RecipeActionListener
import a_plugin.RxBroadcast
import android.content.Context
import android.os.Looper
import android.os.Parcelable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// On each start of the app, the tracking permission screen is asked for until its seen flag is stored.
@RunWith(RobolectricTestRunner::class)
class TrackingPermissionLifecycleObserverTest {

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
    }

    @Test
    fun theAppsStartAsksForTrackingPermissionUntilSeen() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val received = java.util.Collections.synchronizedList(mutableListOf<String>())
        GlobalContext.get().get<MutableList<RecipeActionListener>>(named("action handlers")).add(
            object : RecipeActionListener {
                override fun handleAction(
                    context: Context?, rxBroadcast: RxBroadcast, actionId: String, parcelable: Parcelable?, requestCode: Int?
                ) = Completable.fromAction { received += actionId }
            }
        )
        // The app's own observer, as the Application registers it with the process lifecycle (called
        // directly: the process lifecycle is shared by every test's app in this JVM).
        val observer = GlobalContext.get().get<List<DefaultLifecycleObserver>>(named("application lifecycle observers"))
            .filterIsInstance<TrackingPermissionLifecycleObserver>().single()
        fun comeBack() {
            observer.onStart(ProcessLifecycleOwner.get())
            shadowOf(Looper.getMainLooper()).idle()
        }
        val action = "com.garrorio.evromex.ACTION_START_TRACKING_PERMISSION"
        // Never seen: no flag stored (the app's preferences outlive a test in this JVM).
        GlobalContext.get().get<KeyValueStore>().remove("TRACKING_SEEN_KEY").blockingAwait()

        comeBack()
        assertTrue(action in received)

        GlobalContext.get().get<KeyValueRepository>().setValue("TRACKING_SEEN_KEY", "true").blockingAwait()
        received.clear()
        comeBack()
        assertFalse(action in received)
    }
}
