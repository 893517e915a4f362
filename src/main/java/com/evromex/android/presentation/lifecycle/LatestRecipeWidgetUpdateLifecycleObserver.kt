package com.evromex.android.presentation.lifecycle

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import auth.ValidateTokenUseCase
import extensions.ioToMainSingle
import io.reactivex.rxjava3.disposables.CompositeDisposable
import logging.AppLogger
import recipewidget.GetOutdatedLatestRecipeWidgetsUseCase
import widgets.updateWidgets
import widgets.widgetIds

internal class LatestRecipeWidgetUpdateLifecycleObserver(
    private val context: Context,
    private val validateTokenUseCase: ValidateTokenUseCase,
    private val getOutdatedLatestRecipeWidgetsUseCase: GetOutdatedLatestRecipeWidgetsUseCase,
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    override fun i(owner: LifecycleOwner) {
        // Token validation runs first; if it fails, the widget lookup never runs and only
        // logAuthOrFetchError sees the error.
        disposables.add(
            validateTokenUseCase()
                .andThen(
                    getOutdatedLatestRecipeWidgetsUseCase(context.widgetIds())
                        .doOnError(::logOutdatedWidgetsError)
                )
                .ioToMainSingle()
                .subscribe(::onOutdatedWidgetsFound, ::logAuthOrFetchError)
        )
    }

    override fun d(owner: LifecycleOwner) {
        disposables.clear()
    }

    private fun logOutdatedWidgetsError(throwable: Throwable) =
        AppLogger.logError(throwable, "retrieving outdated widget ids failed")

    private fun onOutdatedWidgetsFound(outdatedWidgetIds: IntArray) {
        // updateWidgets is only called with at least one id; an empty result just logs.
        if (outdatedWidgetIds.isNotEmpty()) {
            AppLogger.logInfo("outdated widgets found - ids: ${outdatedWidgetIds.toList()}")
            context.updateWidgets(outdatedWidgetIds)
        } else {
            AppLogger.logInfo("no outdated widgets found")
        }
    }

    private fun logAuthOrFetchError(throwable: Throwable) =
        AppLogger.logWarn("not logged in or retrieving outdated widget ids failed")
}
