/*
 * When the owner starts, refreshes latest-recipe widgets that are outdated, but only after token
 * validation succeeds. The validation Completable runs first. If it completes, the outdated-widget
 * lookup result goes to onOutdatedWidgetsFound, and any failure from either step goes to a
 * warning. The subscription is cleared on stop.
 */
package com.evromex.android.presentation.lifecycle

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import a_plugin.AppLogger
import a_plugin.GetOutdatedLatestRecipeWidgetsUseCase
import a_plugin.ValidateTokenUseCase
import a_plugin.invoke
import a_plugin.updateWidgets
import a_plugin.widgetIds
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class LatestRecipeWidgetUpdateLifecycleObserver(
    private val context: Context,
    private val validateTokenUseCase: ValidateTokenUseCase,
    private val getOutdatedLatestRecipeWidgetsUseCase: GetOutdatedLatestRecipeWidgetsUseCase,
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    override fun onStart(owner: LifecycleOwner) {
        disposables.add(
            validateTokenUseCase()
                .andThen(
                    getOutdatedLatestRecipeWidgetsUseCase(context.widgetIds())
                        .doOnError(::logOutdatedWidgetsError)
                )
                .applySchedulers()
                .subscribe(::onOutdatedWidgetsFound, ::logAuthOrFetchError)
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
    }

    private fun logOutdatedWidgetsError(throwable: Throwable) =
        AppLogger.error("retrieving outdated widget ids failed", throwable = throwable)

    private fun onOutdatedWidgetsFound(outdatedWidgetIds: IntArray) {
        // An empty array means nothing needs refreshing, so updateWidgets is skipped.
        if (outdatedWidgetIds.isNotEmpty()) {
            // toList prints the ids readably, for example [3, 7], rather than the array reference.
            AppLogger.info("outdated widgets found - ids: ${outdatedWidgetIds.toList()}")
            context.updateWidgets(outdatedWidgetIds)
        } else {
            AppLogger.info("no outdated widgets found")
        }
    }

    private fun logAuthOrFetchError(throwable: Throwable) =
        AppLogger.warn("not logged in or retrieving outdated widget ids failed")
}
