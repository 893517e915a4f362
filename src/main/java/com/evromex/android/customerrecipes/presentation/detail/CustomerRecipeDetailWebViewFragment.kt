/*
 * Shows a customer-created recipe in a web view and connects the page's script to the presenter.
 * onViewCreated reads the recipe info from the activity intent, logs analytics, compiles the
 * context-menu URL patterns from resources and registers two JavaScript interfaces, which
 * onDestroyView removes again. Privileges parsed from the page are pushed to the presenter's
 * content subject. onPrivileges binds menu URLs to action sheets filtered by those privileges.
 * Sharing info parsed from the page is stored on the presenter. The edit button works only while
 * the fragment is resumed and opens the edit screen through an activity-result launcher.
 */
package com.evromex.android.customerrecipes.presentation.detail

import a_plugin.ActionIntents
import a_plugin.ActionItem
import a_plugin.BasePresenter
import a_plugin.ContextMenuHelper
import a_plugin.CustomerRecipeDetailBinding
import a_plugin.CustomerRecipeDetailView
import a_plugin.CustomerRecipesViewModel
import a_plugin.PassThroughIntentContract
import a_plugin.PrivilegeAction
import a_plugin.RecipeDetailResultHandler
import a_plugin.ShareIntents
import a_plugin.activityIntent
import a_plugin.applyToolbarInsets
import a_plugin.hostContext
import a_plugin.setVisibleOrGone
import a_plugin.toFragmentArguments

import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface

import com.evromex.android.customerrecipes.presentation.detail.sharing.CreatedRecipeSharingInfo
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.foundation.presentation.customerrecipes.RecipePrivilegesViewModel
import com.evromex.android.foundation.presentation.detailinfo.CustomerRecipeDetailInfo
import com.evromex.android.foundation.presentation.mvp.MvpFragment
import com.evromex.android.foundation.presentation.webview.AbstractWebViewFragment
import com.evromex.android.foundation.presentation.webview.WebViewViewState
import com.google.android.material.appbar.MaterialToolbar
import com.garrorio.evromex.R
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class CustomerRecipeDetailWebViewFragment : AbstractWebViewFragment<CustomerRecipeDetailBinding>(), CustomerRecipeDetailView {

    // Presenter is resolved lazily with this fragment as its screen
    private val presenterLazy: Lazy<CustomerRecipesViewModel> = inject { parametersOf(this) }
    /**
     * Launchers are registered in property initializers, before the fragment is created, as the
     * Activity Result API requires. The primary one carries the edit result started by openEdit.
     */
    val primaryResultLauncher =
        registerForActivityResult(PassThroughIntentContract(), RecipeDetailResultHandler(this, 0))
    val secondaryResultLauncher =
        registerForActivityResult(PassThroughIntentContract(), RecipeDetailResultHandler(this, 1))
    /**
     * Compiled in onViewCreated. Until then they stay null, and onPrivileges skips any pattern
     * that is still null.
     */
    private var addRegex: Regex? = null
    private var moreRegex: Regex? = null
    private var actionsRegex: Regex? = null

    override val presenter: CustomerRecipesViewModel
        get() = presenterLazy.value

    val presenterImpl: CustomerRecipesViewModel
        get() = presenter

    override fun getPresenter(): BasePresenter = presenter

    override fun getToolbar(): MaterialToolbar? = binding?.toolbar

    override fun getWebView(): EvromexWebView? = binding?.webView

    // The presenter's own content subscription is always among its disposables.
    override fun isRootPage(): Boolean {
        // A count of 0 or 1 counts as root. For example, two disposables make this false.
        return presenter.disposables.size() <= 1
    }

    override fun setNavigationListener(viewState: WebViewViewState) {
        super.setNavigationListener(viewState)
        // Passes whether the page load failed to the title subject, after the base class has
        // handled the view state.
        presenter.titleSubject.onNext(viewState.hasError)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing extra, or one of another type, yields null here and skips the deeplink event.
        val recipeDetailInfo = activityIntent()
            ?.getParcelableExtra<Parcelable>("action data") as? CustomerRecipeDetailInfo
        if (recipeDetailInfo?.openedFromDeeplink == true) {
            presenter.presenterParams
                .getAnalyticsTracker().logEvent("createdrecipes_details_deeplink")
        }
        // Logged on every view creation, besides the deeplink event above.
        presenter.presenterParams.getAnalyticsTracker().logEvent("createdrecipes_details")
        // hostContext() is asserted non-null. These patterns are later passed to
        // registerUrlCallback in onPrivileges.
        addRegex = hostContext()!!.getString(R.string.detail_contextmenu_add_regex).toRegex()
        moreRegex = hostContext()!!.getString(R.string.detail_contextmenu_more_regex).toRegex()
        actionsRegex =
            hostContext()!!.getString(R.string.detail_contextmenu_actions_regex).toRegex()
        // The names are the globals the page's script calls. onDestroyView removes them by the
        // same strings, so both places must change together.
        getWebView()?.let { safeWebView ->
            safeWebView.addJavascriptInterface(PrivilegesJsInterface(), "CustomerRecipePrivilegesInterface")
            safeWebView.addJavascriptInterface(RecipeJsInterface(), "CustomerRecipeInterface")
        }
        binding?.let { safeBinding ->
            safeBinding.toolbar.applyToolbarInsets()
            applyWebViewDefaults(safeBinding.webView)
            configureErrorView(safeBinding.genericErrorView)
        }
    }

    /**
     * The page told the recipe's privileges: its menu pages open the menus of what they allow (the legacy "more"
     * page edits and reports, the actions page also shares).
     */
    override fun onPrivileges(privileges: RecipePrivilegesViewModel) {
        getWebView()?.apply {
            // Each callback captures this privileges object, so the sheet reflects the privileges
            // passed in this call.
            moreRegex?.let { registerUrlCallback(it) { _, _ -> showMenu(privileges, listOf(PrivilegeAction.EDIT, PrivilegeAction.REPORT)) } }
            actionsRegex?.let { registerUrlCallback(it) { _, _ -> showMenu(privileges, PrivilegeAction.values().toList()) } }
        }
    }

    private fun showMenu(privileges: RecipePrivilegesViewModel, actions: List<PrivilegeAction>) {
        // Only allowed actions become items. For example, if only EDIT is allowed, the more page
        // shows one item, and with nothing allowed no sheet opens at all.
        val items = actions.filter { it.isAllowed(privileges) }.map { ActionItem(it) }
        if (items.isNotEmpty()) MvpFragment.showActionSheet(this, actionItems = items, onActionItemClick = { item, _, _ -> showContextMenu(item) })
    }

    override fun showEditButton(visible: Boolean) {
        binding?.editRecipeButton?.setVisibleOrGone(visible)
    }

    override fun loadFromIntent(intent: Intent?) {
        // The intent argument is not read. Without a recipe id in the activity intent, nothing is
        // loaded.
        getRecipeId()?.let { recipeId -> presenter.loadById(recipeId) }
    }

    fun getRecipeId(): String? {
        // Read afresh from the activity intent on each call. Returns null when the extra is absent
        // or of another type.
        return (activityIntent()
            ?.getParcelableExtra<Parcelable>("action data") as? CustomerRecipeDetailInfo)?.recipeId
    }

    fun showContextMenu(item: ActionItem) {
        // No menu without a recipe id.
        getRecipeId()?.let { recipeId ->
            ContextMenuHelper.show(item, recipeId, this, presenter)
        }
    }

    override fun shareRecipe(recipeUri: Uri?, recipeTitle: String, recipeUrl: String) {
        val activity = requireActivity()
        // Both texts are formatted with the title, and the body also embeds the recipe URL.
        val emailSubject = resources.getString(R.string.tmde_customer_recipe_social_media_emailsubject, recipeTitle)
        val emailBody = resources.getString(R.string.tmde_customer_recipe_social_media_emailbody, recipeTitle, recipeUrl)
        var clipData: ClipData? = null
        // Without a recipe URI the share goes out with no clip data.
        if (recipeUri != null) {
            clipData = ClipData.newUri(requireActivity().contentResolver, null, recipeUri)
        }
        ShareIntents.shareRecipe(
            activity,
            recipeTitle,
            emailSubject,
            emailBody,
            clipData
        )
    }

    override fun onDestroyView() {
        // Removal runs before super.onDestroyView, mirroring the registration in onViewCreated.
        getWebView()?.let { safeWebView ->
            safeWebView.removeJavascriptInterface("CustomerRecipePrivilegesInterface")
            safeWebView.removeJavascriptInterface("CustomerRecipeInterface")
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Set in onResume and cleared in onPause, so taps are handled only while resumed. A tap
        // without a recipe id does nothing.
        binding?.editRecipeButton?.setOnClickListener { getRecipeId()?.let { openEdit(it) } }
    }

    /** The recipe's edit page; the detail closes once the edit ends with success. */
    fun openEdit(recipeId: String) {
        primaryResultLauncher.launch(
            ActionIntents.createIntent(requireContext(), "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_EDIT", CustomerRecipeDetailInfo(recipeId), null)
        )
    }

    override fun onPause() {
        super.onPause()
        binding?.editRecipeButton?.setOnClickListener(null)
    }

    override fun createBinding(container: ViewGroup?): CustomerRecipeDetailBinding {
        return CustomerRecipeDetailBinding.inflate(layoutInflater, container)
    }

    companion object {
        /**
         * The intent becomes the fragment's arguments, yet getRecipeId reads the activity intent,
         * not these arguments.
         */
        fun newInstance(intent: Intent) = CustomerRecipeDetailWebViewFragment().apply { arguments = intent.toFragmentArguments() }
    }

    inner class PrivilegesJsInterface {
        @JavascriptInterface
        fun privileges(jsonParams: String) {
            presenter.run {
                createdRecipesBridgeMapper.moshi.adapter(RecipePrivilegesViewModel::class.java)
                    .fromJson(jsonParams)
                    ?.let {
                        contentSubject.onNext(it)
                    }
            }
        }
    }

    inner class RecipeJsInterface {
        @JavascriptInterface
        fun recipe(jsonParams: String) {
            presenter.run {
                sharingInfo = createdRecipesBridgeMapper.moshi.adapter(CreatedRecipeSharingInfo::class.java).fromJson(jsonParams)
            }
        }
    }
}
