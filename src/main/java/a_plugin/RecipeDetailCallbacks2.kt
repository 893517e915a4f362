/*
 * One callback class serves five presenter events, chosen by the mode fixed at construction. Each
 * branch casts the untyped value to the type its event delivers, so a value of the wrong type for
 * a mode throws ClassCastException. Modes 0 and 3 reach into the detail fragment's views, while
 * the others go back through the presenter.
 */
package a_plugin

import com.evromex.android.customerrecipes.presentation.detail.CustomerRecipeDetailWebViewFragment
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.foundation.presentation.customerrecipes.RecipePrivilegesViewModel
import com.garrorio.evromex.R

/**
 * @param mode selects the callback (0 = action button visibility, 1 = detail url load error,
 *             2 = detail url loaded, 3 = privileges received, otherwise = share error)
 */
class RecipeDetailCallbacks(
        private val presenter: CustomerRecipeDetailPresenter,
        private val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?): Unit {
        when (mode) {
            0 -> {
                val isVisible = value as Boolean
                // Assumes the presenter's detailView is the web-view fragment; the cast throws
                // otherwise.
                val detailWebView = presenter.detailView as CustomerRecipeDetailWebViewFragment
                detailWebView.binding?.actionButton?.setVisibleOrGone(isVisible)
            }
            1 -> {
                val error = value as Throwable
                AppLogger.e(error, "load customer recipe detail url failed")
                // Errors that are not ClientErrorException, or whose errorType is null, are shown
                // as UNKNOWN.
                val errorType = (error as? ClientErrorException)?.errorType ?: ErrorCode.UNKNOWN
                presenter.showError(errorType)
            }
            2 -> {
                val uid = value as String
                // The uid is handed back to the presenter to load the recipe before success is
                // logged.
                presenter.loadRecipe(uid)
                AppLogger.info("load customer recipe detail success")
            }
            3 -> {
                val privileges = value as RecipePrivilegesViewModel
                val detailWebView = presenter.detailView as CustomerRecipeDetailWebViewFragment
                with(detailWebView) {
                    view?.findViewById<EvromexWebView>(R.id.webView)?.apply {
                        // Each of the three URL patterns gets a menu callback with the same
                        // privileges, told apart by index 0, 1 and 2. If the fragment view or web
                        // view is absent, none are registered.
                        registerUrlCallback(detailContextMenuAddRegex, WebViewMenuCallback(detailWebView, privileges, 0))
                        registerUrlCallback(detailContextLegacyMenuMoreRegex, WebViewMenuCallback(detailWebView, privileges, 1))
                        registerUrlCallback(detailContextMenuMoreRegex, WebViewMenuCallback(detailWebView, privileges, 2))
                    }
                }
                // The privileges' update value is pushed to the presenter's URL subject even when
                // the registration above was skipped.
                presenter.urlSubject.onNext(privileges.update)
            }
            else -> {
                val error = value as Throwable
                AppLogger.e(error, "share created recipe failed")
                SnackbarHelper.showError(presenter.detailView, R.string.tmde_mobile_error_default_title)
            }
        }
    }
}
