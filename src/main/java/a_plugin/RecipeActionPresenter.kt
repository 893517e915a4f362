/*
 * Abstract base presenter for recipe actions that forwards each analytics call it overrides, with
 * arguments in the same order, to the tracker given at construction. The view is passed to
 * BasePresenter and also kept as actionView for showing errors. showLoadError logs a failed load
 * and then asks that view to show the default error title. Subclasses supply the remaining
 * presenter behavior.
 */
package a_plugin

import com.garrorio.evromex.R

abstract class RecipeActionPresenter(
    view: RecipeActionView,
    val onRecipeActionImpl: AnalyticsTracker3,
    mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view), AnalyticsTracker3 {

    val actionView = view

    /**
     * The bridge receives this presenter while construction is still running, before any subclass
     * fields are initialized.
     */
    val listener = RecipeListenerBridge(this, 0)

    /**
     * Each override is a direct pass-through and adds no logic of its own.
     */
    override fun logEvent(indicator: LoadingIndicator?, recipeId: String, text: String?) {
        onRecipeActionImpl.logEvent(indicator, recipeId, text)
    }

    override fun setUserId(recipeId: String, text: String?) {
        onRecipeActionImpl.setUserId(recipeId, text)
    }

    override fun logException(recipeId: String, indicator: LoadingIndicator?) {
        onRecipeActionImpl.logException(recipeId, indicator)
    }

    override fun logMessage(recipeId: String, text: String?, indicator: LoadingIndicator?, extraText: String?) {
        onRecipeActionImpl.logMessage(recipeId, text, indicator, extraText)
    }

    /**
     * Logs the throwable under a fixed message first, then shows the default error title on the
     * kept view.
     */
    fun showLoadError(throwable: Throwable, detailed: Boolean) {
        AppLogger.error("Failed to fetch collection", throwable = throwable)
        val errorView = actionView
        if (detailed) {
            errorView.showError(R.string.tmde_mobile_error_default_title)
        } else {
            errorView.showError(R.string.tmde_mobile_error_default_title)
        }
    }

    override fun setUserProperties(eventName: String, parameters: Map<*, *>, recipeId: String) {
        onRecipeActionImpl.setUserProperties(eventName, parameters, recipeId)
    }

    override fun logScreen(recipeId: String, recipeTitle: String, eventName: String, values: AnalyticsValues?) {
        onRecipeActionImpl.logScreen(recipeId, recipeTitle, eventName, values)
    }

    override fun configure(recipeId: String, onBookmarkStateLoadedListener: (Any?) -> Any?) {
        onRecipeActionImpl.configure(recipeId, onBookmarkStateLoadedListener)
    }

    override fun logWarning(recipeId: String, indicator: LoadingIndicator?) {
        onRecipeActionImpl.logWarning(recipeId, indicator)
    }

    override fun logInfo(indicator: LoadingIndicator?, recipeId: String, text: String?) {
        onRecipeActionImpl.logInfo(indicator, recipeId, text)
    }

    override fun withScope(recipeId: String, onStateLoadedListener: (Any?, Any?) -> Any?) {
        onRecipeActionImpl.withScope(recipeId, onStateLoadedListener)
    }
}
