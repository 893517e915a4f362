/*
 * Background job that resets stored widget state. It reads the widget ids and the "should delete
 * state" flag from the intent and passes them to WidgetRefreshCoordinator.refreshWidgets. It then
 * blocks until that completes and logs the ids.
 */
package com.evromex.android.presentation.widget.latestrecipe.reset

import a_plugin.AppLogger
import a_plugin.WidgetRefreshCoordinator
import android.content.Intent
import androidx.core.app.JobIntentService

class ResetWidgetStateService : JobIntentService() {

    override fun onHandleWork(work: Intent) {
        val widgetIds: IntArray = work.getIntArrayExtra("appWidgetIds") ?: return
        try {
            val stateRemover = WidgetRefreshCoordinator()
            // If the flag extra is missing it defaults to false. The debug line below is logged
            // only after the Completable completes without error.
            stateRemover.refreshWidgets(
                    widgetIds,
                    work.getBooleanExtra("should delete state", false)
            ).blockingAwait()

            AppLogger.debug("reset widget state for ids ${widgetIds.toList()}")
        } catch (e: RuntimeException) {
            AppLogger.error("error while resetting widget state", throwable = e)
        }
    }

    companion object
}
