/*
 * Hosts a shopping list shown in an EvromexWebView and connects its menu button, add-item button
 * and action sheets to an injected WebShoppingListPresenter, which does the actual work and calls
 * back through the WebShoppingListView overrides such as render, openLink and shareText. The menu
 * button gets its click handler from setActionItems, and onPause replaces that handler with an
 * empty one. Menu choices go through onActionItemSelected, which closes sheets and then hands off
 * to the presenter. The add-item button is wired again on every onResume. rootHelper is attached
 * in onViewCreated and detached in onDestroyView, before the superclass call.
 */
package com.evromex.android.shoppinglist.presentation.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.view.WindowInsetsCompat
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.shoppinglist.presentation.AddAdditionalItemActionSheet
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.garrorio.uicomponents.android.GarrorioButton
import a_plugin.ActionItem
import com.evromex.android.foundation.presentation.extensions.doOnApplyWindowInsets
import com.evromex.android.foundation.presentation.extensions.fragmentContext
import com.evromex.android.foundation.presentation.extensions.share
import a_plugin.AppLogger as Logger
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import com.garrorio.evromex.R
import a_plugin.LoadingView
import a_plugin.setVisibleOrGone as setVisible
import com.evromex.android.foundation.presentation.webview.BaseMvpFragment
import com.evromex.android.foundation.presentation.webview.ViewState

class WebShoppingListFragment : BaseMvpFragment(), WebShoppingListView {
    private val rootHelper = RootHelper()
    /**
     * Koin resolves this lazily on first access and passes this fragment and its context as
     * parameters.
     */
    override val presenter: WebShoppingListPresenter by inject { parametersOf(this, fragmentContext()) }
    /**
     * Set by the add-item sheet's setup callback and cleared by its dismiss callback, so
     * dismissItemSheet and hideItemSheet do nothing while no such sheet is open.
     */
    private var additionalItemSheet: AddAdditionalItemActionSheet? = null

    /**
     * Only tells the presenter that the sheet closed; no view is dismissed directly here.
     */
    private fun dismissActionSheet() {
        presenter.onActionSheetClosed()
    }

    private fun hideLoading() = setLoading(false)

    override fun reloadPage() {
        presenter.reload()
    }

    // returns null when the activity has no context to print with
    private fun ActionItem.onActionItemSelected(loadingView: LoadingView): Unit? {
        when (type) {
            ActionType.PRINT -> {
                dismissAllSheets()
                // When this returns early, the sheets have already been dismissed and loading
                // hidden, but nothing is printed.
                val context = (activity as MvpActivity).activityContext ?: return null
                val webView: EvromexWebView = requireView().requireViewById(R.id.webView)
                presenter.printWebView(context, webView)
            }
            ActionType.SHARE -> {
                dismissActionSheet()
                presenter.shareShoppingList(loadingView)
            }
            ActionType.ORDER_INGREDIENTS -> {
                dismissActionSheet()
                presenter.orderIngredients(loadingView)
            }
            ActionType.CLEAR_ALL -> {
                dismissAllSheets()

                // The confirmation sheet's clear button passes itself to the presenter, and
                // loading is hidden when the presenter invokes the callback. Dismissing the sheet
                // restores the presenter's navigation.
                showActionSheet<View>(
                    R.layout.action_sheet_clear_all,
                    { actionSheet ->
                        val clearButton: GarrorioButton = actionSheet.contentView.requireViewById(R.id.clearButton)
                        clearButton.setOnClickListener {
                            presenter.clearShoppingList(clearButton) { hideLoading() }
                        }
                    },
                    {
                        presenter.navigation.restore()
                    },
                )
            }
            else -> Logger.error("Invalid menu option $type")
        }

        // Reached for every type, including the logged else branch, so PRINT without a context is
        // the only path that yields null.
        return Unit
    }

    private fun dismissAllSheets() {
        dismissActionSheet()
        hideLoading()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        setScreenName("shopping_list")

        val layout = view.requireViewById<LinearLayout>(R.id.root)
        // The top inset of the system bars becomes the top margin of the fragment's whole view,
        // not of the LinearLayout. This assumes the view's layout params are MarginLayoutParams.
        layout.doOnApplyWindowInsets { windowInsets ->
            (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        }
        rootHelper.attach(requireActivity(), layout)
    }

    override fun openLink(url: String) {
        hideLoading()

        // The url is substituted into the localized prompt through String.format.
        val dialogMessage = String.format(getString(R.string.webview_prompt_openlink), url)

        // Opening goes through presenter.navigate with the browser action and the url. Cancel only
        // closes the dialog.
        AlertDialog.Builder(fragmentContext(), R.style.AlertDialogTheme)
            .setMessage(dialogMessage)
            .setPositiveButton(R.string.webview_prompt_open) { _, _ ->
                presenter.navigate("com.garrorio.evromex.ACTION_START_WEB_BROWSER", url)
            }
            .setNegativeButton(R.string.webview_prompt_cancel) { _, _ -> }
            .create()
            .show()
    }

    override fun shareText(list: String) {
        hideLoading()

        // The list is passed as htmlText while the MIME type is plain text, and the pantry title
        // string is passed as text.
        requireActivity().share(text = getString(R.string.tmde_meta_pantry_title), htmlText = list, type = "text/plain")
    }

    /**
     * Each call replaces the menu button's click handler, which captures this actionItemList.
     */
    override fun setActionItems(actionItemList: ArrayList<ActionItem>) {
        requireView().requireViewById<ImageView>(R.id.menuButton)
            .setOnClickListener {
                // cancelable is false, and closing the sheet reports through dismissActionSheet.
                showActionItemSheet(
                    actionItems = actionItemList,
                    onItemClick = { _, item, loadingView -> item.onActionItemSelected(loadingView) },
                    onDismiss = { dismissActionSheet() },
                    cancelable = false,
                )
            }
    }

    override fun render(state: ViewState) {
        showStatus(state.statusVisible, state.status)

        // setVisible is setVisibleOrGone, so a hidden web view is set to gone.
        requireView().requireViewById<EvromexWebView>(R.id.webView).setVisible(state.webViewVisible)
        showOverlay(state.overlay)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_web_shopping_list, container, false)

    override fun onPause() {
        super.onPause()

        // the menu button does nothing while the fragment is paused
        requireView().requireViewById<ImageView>(R.id.menuButton)
            .setOnClickListener { }
    }

    override fun onDestroyView() {
        rootHelper.detach()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The presenter is told about the resume before the add-item button is wired.
        presenter.onViewResumed()

        requireView().requireViewById<FloatingActionButton>(R.id.addItemButton)
            .setOnClickListener {
                // This flag is created on each click, so it covers one sheet only. After that
                // sheet closes, the page reloads only if an item was submitted from it.
                var itemAdded = false
                showActionSheet<AddAdditionalItemActionSheet>(
                    R.layout.action_sheet_add_additional_item,
                    { actionSheet ->
                        val sheet = actionSheet.contentView as AddAdditionalItemActionSheet
                        sheet.setOnAddAdditionalItemClickListener { itemValue ->
                            itemAdded = true
                            presenter.addAdditionalItem(itemValue, sheet)
                        }
                        additionalItemSheet = sheet
                    },
                    {
                        additionalItemSheet = null
                        presenter.navigation.restore()
                        if (itemAdded) {
                            reloadPage()
                        }
                    },
                )
            }
    }

    override fun dismissItemSheet() {
        additionalItemSheet?.dismiss()
    }

    override fun hideItemSheet() {
        additionalItemSheet?.hide()
    }

    /**
     * True when the presenter's navigation depth is 0 or 1.
     */
    override val isAtRoot
        get() = presenter.navigation.depth() <= 1

    companion object
}
