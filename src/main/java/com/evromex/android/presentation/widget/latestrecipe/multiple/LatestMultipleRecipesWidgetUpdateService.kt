/*
 * Background job that refreshes multiple-recipe widgets. It reads the widget ids from the intent
 * and builds a context localized by the injected RepositoryNameProvider. With that context it
 * creates a MultipleWidgetUpdateAction and blocks the worker thread until both its updateSignal
 * and updateSync(work) finish. A RuntimeException from the update is logged, not rethrown.
 */
package com.evromex.android.presentation.widget.latestrecipe.multiple

import a_plugin.AppLogger
import a_plugin.MultipleWidgetUpdateAction
import a_plugin.RepositoryNameProvider
import a_plugin.createLocalizedContext
import a_plugin.updateSync
import io.reactivex.rxjava3.core.Completable
import org.koin.android.ext.android.inject
import android.appwidget.AppWidgetManager
import android.content.Intent
import androidx.core.app.JobIntentService
import kotlin.LazyThreadSafetyMode

class LatestMultipleRecipesWidgetUpdateService : JobIntentService() {

    override fun onHandleWork(work: Intent) {
        // Without the "appWidgetIds" extra, the work is dropped and nothing is logged.
        val widgetIds: IntArray = work.getIntArrayExtra("appWidgetIds") ?: return
        try {
            val context = this.createLocalizedContext(lazyConfig.value)

            val widgetUpdater =
                    MultipleWidgetUpdateAction(context, AppWidgetManager.getInstance(context), widgetIds)

            // merge subscribes to both sources at once, so updateSignal is already being awaited
            // while updateSync runs. An error from either one is rethrown by blockingAwait and
            // caught below.
            Completable.merge(listOf(
                    widgetUpdater.updateSignal,
                    Completable.fromCallable { widgetUpdater.updateSync(work) }
            )).blockingAwait()
        } catch (e: RuntimeException) {
            AppLogger.error("error while updating widget", throwable = e)
        }
    }

    /**
     * The provider is resolved on its first read inside onHandleWork, not when the service is
     * built.
     */
    private val lazyConfig = inject<RepositoryNameProvider>(
            mode = LazyThreadSafetyMode.SYNCHRONIZED
    )

    companion object
}
