/*
 * Background job that refreshes single-recipe widgets. It reads the widget ids from the intent and
 * builds a context localized by the injected RepositoryNameProvider. It then creates a
 * LatestRecipeWidgetUpdater and blocks on its update chain. A missing "appWidgetIds" extra ends
 * the work at once, and RuntimeExceptions are logged rather than rethrown.
 */
package com.evromex.android.presentation.widget.latestrecipe.single

import a_plugin.AppLogger
import a_plugin.LatestRecipeWidgetUpdater
import a_plugin.RepositoryNameProvider
import a_plugin.createLocalizedContext
import a_plugin.updateSync
import io.reactivex.rxjava3.core.Completable
import org.koin.android.ext.android.inject
import android.appwidget.AppWidgetManager
import android.content.Intent
import androidx.core.app.JobIntentService
import kotlin.LazyThreadSafetyMode

class LatestRecipeWidgetUpdateService : JobIntentService() {

    override fun onHandleWork(work: Intent) {
        val widgetIds: IntArray = work.getIntArrayExtra("appWidgetIds") ?: return
        try {
            val context = this.createLocalizedContext(lazyConfig.value)

            // Because concat is sequential, updateSignal is subscribed only after updateSync
            // returns. If updateSync throws, the signal is never awaited and the error goes
            // straight to the catch.
            val widgetClickHandler = LatestRecipeWidgetUpdater(context, AppWidgetManager.getInstance(context), widgetIds)
            // The update is started, then its signal awaited (concatWith, not merge as in the
            // multiple-recipe service). updateSync also gets no intent here.
            Completable.fromCallable { widgetClickHandler.updateSync() }.concatWith(
                    widgetClickHandler.updateSignal
            ).blockingAwait()
        } catch (e: RuntimeException) {
            AppLogger.error("error while updating widget", throwable = e)
        }
    }

    /**
     * The provider is resolved on its first read inside onHandleWork.
     */
    private val lazyConfig = inject<RepositoryNameProvider>(
            mode = LazyThreadSafetyMode.SYNCHRONIZED
    )
}
