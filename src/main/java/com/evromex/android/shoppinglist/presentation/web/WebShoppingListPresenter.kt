package com.evromex.android.shoppinglist.presentation.web

import a_plugin.ActionItem
import a_plugin.ActionItemType
import a_plugin.AppLogger
import a_plugin.DetailId
import a_plugin.ErrorCode
import a_plugin.ErrorDisplay
import a_plugin.LoadingIndicator
import a_plugin.MvpPresenterParams
import a_plugin.ScsHomeLoader
import a_plugin.ShoppingListStore
import android.app.Activity
import android.content.Context
import android.print.PrintManager
import android.view.ViewGroup
import android.view.WindowManager
import com.evromex.android.foundation.data.home.shoppinglist.ShoppingListHomeLinksDto
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import com.evromex.android.foundation.presentation.webview.BaseMvpPresenter
import com.evromex.android.foundation.presentation.webview.ViewState
import com.evromex.android.shoppinglist.presentation.AddAdditionalItemActionSheet
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.GarrorioButton
import io.reactivex.rxjava3.core.Completable

/*
 * The web shopping list's presenter, view, menu actions and root helper, declared nowhere: written from
 * WebShoppingListFragment, their one caller.
 */

/** The web shopping list as its presenter sees it (BaseMvpFragment loads its pages). */
interface WebShoppingListView : ErrorDisplay {
    val isAtRoot: Boolean
    fun loadUrl(url: String)
    fun reloadPage()
    fun openLink(url: String)
    fun shareText(list: String)
    fun setActionItems(actionItemList: ArrayList<ActionItem>)
    fun render(state: ViewState)
    fun dismissItemSheet()
    fun hideItemSheet()
}

/** The list's menu: print the page, share the list, order its ingredients, clear it. */
enum class ActionType(private val iconRes: Int, private val titleRes: Int) : ActionItemType {
    PRINT(R.drawable.ic_download, R.string.shopping_list_action_print),
    SHARE(R.drawable.ic_share, R.string.shopping_list_action_share),
    ORDER_INGREDIENTS(R.drawable.icon_shopping_cart, R.string.shopping_list_action_order),
    CLEAR_ALL(R.drawable.ic_delete, R.string.shopping_list_action_clear_all);

    override val enabled: Boolean get() = true
    override fun icon() = iconRes
    override fun title() = titleRes
}

/** Keeps the list's root above the keyboard while it is attached (the add-item sheet's input). */
class RootHelper {
    private var activity: Activity? = null
    private var softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED

    fun attach(activity: Activity, root: ViewGroup) {
        this.activity = activity
        softInputMode = activity.window.attributes.softInputMode
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        root.requestApplyInsets()
    }

    fun detach() {
        activity?.window?.setSoftInputMode(softInputMode)
        activity = null
    }
}

/** The pages the list's web view was sent to; restoring shows the last state again after a sheet covered it. */
class WebNavigation(private val onRestore: () -> Unit) {
    val pages = ArrayList<String>()

    fun depth() = pages.size

    fun restore() = onRestore()
}

/**
 * Loads the list's page (the pantry home document's pantry:home link) and carries out the menu's actions on the
 * stored list.
 */
class WebShoppingListPresenter(
    params: MvpPresenterParams,
    private val view: WebShoppingListView,
    private val store: ShoppingListStore,
    private val home: ScsHomeLoader,
) : BaseMvpPresenter(params, view) {
    private var state = ViewState(statusVisible = false, status = null, webViewVisible = false, overlay = true)
    val navigation = WebNavigation { view.render(state) }

    private fun render(newState: ViewState) {
        state = newState
        view.render(newState)
    }

    fun onViewResumed() {
        view.setActionItems(ArrayList(ActionType.values().filter { it != ActionType.ORDER_INGREDIENTS }.map { ActionItem(it) }))
        if (navigation.depth() == 0) reload()
    }

    fun reload() {
        render(state.copy(overlay = true))
        disposables.add(home.observeHome().map { ((it as ScsHomeDto<*>).links as ShoppingListHomeLinksDto).shoppingListHome!!.href }
            .applySchedulers().subscribe({ url ->
                if (navigation.pages.lastOrNull() != url) navigation.pages.add(url)
                view.loadUrl(url)
                render(ViewState(statusVisible = false, status = null, webViewVisible = true, overlay = false))
            }, { render(ViewState(statusVisible = true, status = ErrorCode.OFFLINE_OR_TIMEOUT, webViewVisible = false, overlay = false)) }))
    }

    fun onActionSheetClosed() = navigation.restore()

    fun printWebView(context: Context, webView: EvromexWebView) {
        val name = context.getString(R.string.tmde_meta_pantry_title)
        (context.getSystemService(Context.PRINT_SERVICE) as PrintManager).print(name, webView.createPrintDocumentAdapter(name), null)
    }

    fun shareShoppingList(loadingView: LoadingIndicator) = run(loadingView, store.observeChanges().firstOrError().map { list ->
        (list.recipes.map { it.recipeTitle } + list.additionalItems.map { it.name }).joinToString("\n")
    }.applySchedulers().doOnSuccess { view.shareText(it) }.ignoreElement())

    /**
     * The menu offers ordering only where an order service is checked and found (LambdaDispatcher12, out of the
     * build): there is none here, so the item is not listed and an order is only logged.
     */
    fun orderIngredients(loadingView: LoadingIndicator) {
        loadingView.setLoading(false)
        AppLogger.error("no order ingredients service")
    }

    fun clearShoppingList(button: GarrorioButton, onDone: () -> Unit) =
        run(button, store.clearAll().andThen(store.syncAllPendingChanges()).applySchedulers().doFinally { onDone(); view.reloadPage() })

    fun navigate(action: String, url: String) = runAction(action, DetailId(url))

    fun addAdditionalItem(name: String, sheet: AddAdditionalItemActionSheet) {
        sheet.showSubmitting()
        disposables.add(store.addAdditionalItem(name).andThen(store.syncAllPendingChanges()).applySchedulers()
            .subscribe({ view.dismissItemSheet() }, { view.hideItemSheet() }))
    }

    private fun run(loadingView: LoadingIndicator, work: Completable) {
        disposables.add(work.doOnSubscribe { loadingView.setLoading(true) }.doFinally { loadingView.setLoading(false) }
            .subscribe({}, { view.showErrorMessage(it.message.orEmpty()) }))
    }
}
