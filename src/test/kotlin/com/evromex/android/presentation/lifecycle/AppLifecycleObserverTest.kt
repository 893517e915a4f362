package com.evromex.android.presentation.lifecycle

import a_plugin.RecipeActionListener
import a_plugin.RxBroadcast
import a_plugin.SyncScopeConfig
import android.content.Context
import android.os.Looper
import android.os.Parcelable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.evromex.android.startWorkManager
import io.reactivex.rxjava3.core.Completable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Each time the app comes to the foreground, its action handlers are asked to sync all, unforced.
@RunWith(RobolectricTestRunner::class)
class AppLifecycleObserverTest {

    // The process outlives the test: later apps' observers would start as they are added.
    @After
    fun backToTheBackground() {
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED
    }

    @Test
    fun theAppsStartTriggersSyncAll() {
        // The sync all's trigger enqueues the sync workers on WorkManager, set up at the process's start.
        startWorkManager()
        val received = mutableListOf<Pair<String, Boolean>>()
        GlobalContext.get().get<MutableList<RecipeActionListener>>(named("action handlers")).add(
            object : RecipeActionListener {
                override fun handleAction(
                    context: Context?, rxBroadcast: RxBroadcast, actionId: String, parcelable: Parcelable?, requestCode: Int?
                ): Completable = Completable.fromAction {
                    received += actionId to SyncScopeConfig.fromParcelable(parcelable).flag
                }
            }
        )

        // The process goes to the background and comes back, as the system reports it.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.currentState = Lifecycle.State.CREATED
        process.currentState = Lifecycle.State.STARTED
        shadowOf(Looper.getMainLooper()).idle()

        // The other app-start observers send their own actions (the tracking permission check).
        assertEquals(listOf("com.garrorio.evromex.ACTION_TRIGGER_SYNC_ALL" to false), received.filter { it.first.endsWith("SYNC_ALL") })
    }
}
