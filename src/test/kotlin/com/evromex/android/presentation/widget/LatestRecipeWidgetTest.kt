package com.evromex.android.presentation.widget

import a_plugin.KeyValueRepository
import a_plugin.WidgetRepository
import android.app.Service
import android.content.Intent
import com.evromex.android.foundation.data.widget.latestrecipe.LatestRecipeWidgetStateValue
import com.evromex.android.presentation.widget.latestrecipe.reset.ResetWidgetStateService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The latest-recipe widgets' jobs, run as the job scheduler runs a JobIntentService's work.
@RunWith(RobolectricTestRunner::class)
class LatestRecipeWidgetTest {

    private fun runWork(service: Class<out Service>, work: Intent) {
        val built = Robolectric.buildService(service).create().get()
        service.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }.invoke(built, work)
    }

    private fun states() = GlobalContext.get().get<WidgetRepository>().widgetStates()

    // A deleted widget's state is dropped; a reset one keeps its amount and shows no recipes until updated.
    @Test
    fun theResetDropsADeletedWidgetsStateAndMarksAResetOneWithoutRecipes() {
        val stored = listOf(LatestRecipeWidgetStateValue(1, true, 1), LatestRecipeWidgetStateValue(2, true, 4), LatestRecipeWidgetStateValue(3, true, 2))
        GlobalContext.get().get<KeyValueRepository>().setValue(WidgetRepository.STATES_KEY, WidgetRepository.statesAdapter.toJson(stored)).blockingAwait()

        runWork(ResetWidgetStateService::class.java, Intent().putExtra("appWidgetIds", intArrayOf(3)).putExtra("should delete state", true))
        assertEquals(stored.take(2), states())

        runWork(ResetWidgetStateService::class.java, Intent().putExtra("appWidgetIds", intArrayOf(2)))
        assertEquals(listOf(stored[0], LatestRecipeWidgetStateValue(2, false, 4)), states())
    }
}
