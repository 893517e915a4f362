/*
 * Runs one of fifteen side effects when accept is called, picked by kind: kinds 0 to 13 each have
 * a branch, and any other kind falls to the last one. Each branch casts target to the type it
 * needs, so a target that doesn't match its kind fails with ClassCastException. Only kinds 6, 7, 8
 * and 12 read the accepted value; the rest ignore it.
 */
package a_plugin

import android.content.Context
import com.evromex.android.customerrecipes.presentation.CustomerRecipeCreationActivity
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.foundation.presentation.editpicture.PictureEditActivity

// One consumer class for several callbacks; kind selects the action run for the accepted value.
class ActionConsumer(@JvmField val target: Any, @JvmField val kind: Int) : ThrowingConsumer {

    override fun accept(o: Any?) {
        when (kind) {
            0 -> {
                val webView = target as EvromexWebView
                // Posts the web view task to the UI thread rather than running it here.
                UiThreadRunner.post(WebViewTask(webView, 2))
            }
            1 -> {
                val activity = (target as CreateRecipeViewModel).view as CustomerRecipeCreationActivity
                ActivityHelper.close(activity)
            }
            2 -> {
                val activity = (target as PictureEditPresenter).view as PictureEditActivity
                activity.showLoading(false)
                activity.binding.confirmButton.isEnabled = false
            }
            3 -> (target as RecommendWebStateListener).recommendFetched = true
            4 -> (target as io.reactivex.rxjava3.functions.Action).run()
            5 -> {
                val activity = (target as CustomerRecipeImportPresenter).view as CustomerRecipeCreationActivity
                ActivityHelper.close(activity)
            }
            6 -> {
                // Expects the ids of outdated widgets; an empty array only logs.
                val outdatedWidgetIds = o as IntArray
                if (outdatedWidgetIds.isEmpty()) {
                    AppLogger.log.info("no outdated widgets found")
                } else {
                    AppLogger.log.info("outdated widgets found - ids: " + outdatedWidgetIds.toList())
                    val context: Context = (target as RecipeWidgetsProvider).context
                    // For every widget type, the helper fetches that type's provider ids, and the
                    // updater is called with the result of B over the outdated ids and those ids.
                    for (widgetType in WidgetType.values()) {
                        val widgetIds = WidgetIdsHelper.getWidgetIds(context, widgetType.provider)
                        WidgetUpdater.updateWidgets(
                            context,
                            B(outdatedWidgetIds.toList(), widgetIds).toIntArray(),
                            widgetType
                        )
                    }
                }
            }
            7 -> AppLogger.log.e(o as Throwable, "downloaded recipe " + (target as String) + " failed")
            8 -> {
                val retryConfig = o as RetryConfig
                val retryInterceptor = (target as RetrofitProvider).retryInterceptor as RetryInterceptor
                // Replaces the interceptor's retry limits with the received config.
                retryInterceptor.retryLimits = retryConfig
            }
            9 -> {
                val uiState = (target as RecipeDetailViewModel).uiState
                // Retries compareAndSet against the latest value until it succeeds, so a
                // concurrent update to the state is not overwritten; the copy clears only
                // snackbarMessage and dialog.
                while (true) {
                    val value = uiState.value
                    if (uiState.compareAndSet(
                            value,
                            (value as RecipeDetailUiState).copy(snackbarMessage = null, dialog = null)
                        )
                    ) {
                        break
                    }
                }
            }
            10 -> (target as RemoteMonitoringRepositoryImpl).initialized.set(false)
            11 -> {
                val repository = target as AccountWebHomeRepository
                // Replaces the stored home flow with a freshly created one.
                repository.homeFlow = repository.createHomeFlow()
            }
            12 -> (target as ErrorReporter).report(o as Throwable)
            13 -> (target as LoadingIndicator).updateLoadingView(true)
            else -> {
                // Every kind outside 0 to 13 ends up here.
                val firebaseTracker = (target as RecipeSyncRepository).firebaseTracker as FirebaseTracker
                firebaseTracker.setCustomKey("shopping_list_sync_step", "")
            }
        }
    }
}
