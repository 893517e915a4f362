package com.evromex.android.foundation.presentation.webview

import a_plugin.ActionItem
import a_plugin.BasePresenter
import a_plugin.ErrorCode
import a_plugin.ErrorDisplay
import a_plugin.MvpPresenterParams
import a_plugin.LoadingIndicator
import a_plugin.setVisibleOrGone
import android.view.View
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.foundation.presentation.mvp.MvpFragment
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.error.GenericErrorView

/**
 * What a web screen shows around its page: the error status, the page itself, and the loading overlay.
 */
data class ViewState(
    val statusVisible: Boolean,
    val status: ErrorCode?,
    val webViewVisible: Boolean,
    val overlay: Boolean,
)

/** The presenter of a [BaseMvpFragment]. */
abstract class BaseMvpPresenter(params: MvpPresenterParams, view: ErrorDisplay) : BasePresenter(params, view)

/**
 * A web screen with an MVP presenter (written from WebShoppingListFragment, its one caller): it loads the pages its
 * presenter resolves into its webView, shows its status and loading, reports its screen name, and opens its action
 * sheets on the host MvpActivity.
 */
abstract class BaseMvpFragment : MvpFragment() {

    abstract val presenter: BaseMvpPresenter

    private var screenName = ""

    override fun getPresenter(): BasePresenter = presenter

    override fun getScreenId(): String = screenName

    fun setScreenName(name: String) {
        screenName = name
    }

    fun loadUrl(url: String) {
        requireView().requireViewById<EvromexWebView>(R.id.webView).loadUrl(url)
    }

    fun setLoading(loading: Boolean) {
        view?.findViewById<View>(R.id.loadingView)?.setVisibleOrGone(loading)
    }

    fun showStatus(visible: Boolean, status: ErrorCode?) {
        view?.findViewById<GenericErrorView>(R.id.genericErrorView)?.showError(visible, status)
    }

    fun showOverlay(visible: Boolean) = setLoading(visible)

    /** The host's action sheet with the layout [layoutId] (its root a [T]); [onDismiss] runs as it closes. */
    fun <T : View> showActionSheet(layoutId: Int, onShow: (a_plugin.ActionSheetPopup) -> Unit, onDismiss: () -> Unit) {
        (requireContext() as MvpActivity).showActionSheet(layoutId, { onShow(it) }, { onDismiss() })
    }

    /** The host's sheet of [actionItems]; a picked item is handed on with its index and this screen's loading. */
    fun showActionItemSheet(
        actionItems: List<ActionItem>,
        onItemClick: (Int, ActionItem, LoadingIndicator) -> Unit?,
        onDismiss: () -> Unit,
        cancelable: Boolean,
    ) {
        showActionSheet(
            this,
            actionItems = actionItems,
            onCancel = if (cancelable) onDismiss else null,
            onActionItemClick = { item, index, _ -> onItemClick(index, item, LoadingIndicator { setLoading(it) }) },
            onDismissBlock = onDismiss,
        )
    }
}
