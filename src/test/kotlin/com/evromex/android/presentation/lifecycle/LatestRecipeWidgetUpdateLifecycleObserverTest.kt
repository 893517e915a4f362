/*
 * Places one latest-recipe widget with its placeholder layout and cancels the jobs scheduled so
 * far. It then moves the process lifecycle to STARTED and expects the widget update service to be
 * the only queued job. Clearing first means any job found afterwards comes from the start
 * observers, not from placing the widget.
 */
package com.evromex.android.presentation.lifecycle

import android.app.job.JobScheduler
import android.appwidget.AppWidgetManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.evromex.android.idleUntil
import com.evromex.android.presentation.widget.latestrecipe.single.LatestRecipeWidgetProvider
import com.evromex.android.presentation.widget.latestrecipe.single.LatestRecipeWidgetUpdateService
import com.evromex.android.startWorkManager
import com.evromex.android.storeSession
import com.garrorio.evromex.R
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// At the app's start, a placed latest-recipe widget that shows no recipes yet has its update queued.
@RunWith(RobolectricTestRunner::class)
class LatestRecipeWidgetUpdateLifecycleObserverTest {

    @After
    fun tearDown() {
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED
        RxJavaPlugins.reset()
    }

    @Test
    fun theAppsStartQueuesTheUpdateOfAWidgetWithoutRecipes() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val app = RuntimeEnvironment.getApplication()
        startWorkManager()
        storeSession()
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(LatestRecipeWidgetProvider::class.java, R.layout.latest_recipe_widget_placeholder)
        // The work its placing queued is done with.
        val jobs = app.getSystemService(JobScheduler::class.java)!!.apply { cancelAll() }

        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // Setting CREATED first makes STARTED a real transition even if an earlier test left the
        // shared lifecycle started.
        process.currentState = Lifecycle.State.CREATED
        process.currentState = Lifecycle.State.STARTED

        // Re-reads the pending jobs on each call as a list of service class names. The equality
        // below therefore fails on a missing job and on any extra job.
        val queued = { jobs.allPendingJobs.map { it.service.className } }
        idleUntil { queued().isNotEmpty() }
        assertEquals(listOf(LatestRecipeWidgetUpdateService::class.java.name), queued())
    }
}
