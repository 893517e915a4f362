package com.evromex.android.customerrecipes.presentation.edit

import a_plugin.ActionItem
import a_plugin.BasePresenter
import a_plugin.CustomerRecipeEditPresenter
import a_plugin.ErrorCode
import a_plugin.ImageAction
import a_plugin.RecipeEditView
import a_plugin.ScreenBinding
import a_plugin.ToolbarNavigation
import a_plugin.UploadViewModel
import a_plugin.addBindableMenuItem
import a_plugin.componentScope
import a_plugin.gone
import a_plugin.injectionParametersOf
import a_plugin.installCompatInsetsDispatch
import a_plugin.parseQueryParameters
import a_plugin.setVisibleOrGone

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.evromex.android.customerrecipes.presentation.image.CreatedRecipeImageUploadWebViewFragment
import com.evromex.android.foundation.presentation.EvromexWebView
import com.google.android.material.appbar.MaterialToolbar
import com.garrorio.evromex.R

import java.util.ArrayList

class CustomerRecipeEditWebViewFragment :
    CreatedRecipeImageUploadWebViewFragment<ScreenBinding>(), RecipeEditView {

    companion object
    private val viewModelLazy: Lazy<CustomerRecipeEditPresenter>

    override val toolbar: MaterialToolbar?
        get() = binding?.toolbar
    override val toolbarTitle: TextView?
        get() = binding?.toolbarTitle
    override val webView: EvromexWebView?
        get() = binding?.webView
    override val presenter2: UploadViewModel
        get() = presenterImpl
    override val webViewPresenter: BasePresenter
        get() = presenterImpl

    override fun loadFromIntent(intent: Intent?) {
        // Without a recipe id nothing is loaded and the pending-upload flag is left unchanged.
        getRecipeId()?.let { recipeId ->
            z?.let { webView?.restoreScrollPosition(it, 0L) }
            val presenter = presenterImpl
            presenter.imageUploadPending = true
            presenter.loadRecipeEditUrl(recipeId)
        }
    }

    override fun handleActionItems(actionItems: ArrayList<ActionItem>) {
        actionItems.add(ActionItem(ImageAction.REMOVE_IMAGE))
    }

    override fun onImageSourceSelected(item: ActionItem) {
        super.onImageSourceSelected(item)
        if (item.first == ImageAction.REMOVE_IMAGE) {
            getRecipeId()?.let { presenterImpl.removeImage(it) }
        }
    }

    override val confirmationRegexRes: Int
        get() = R.string.customer_recipes_image_upload_regex

    override fun validateSelection(matches: List<String>): Boolean {
        // matches must be non-empty, because first() throws on an empty list.
        val query = Uri.parse(matches.first()).query
        // A missing query or parameter falls back to "false". toBoolean() ignores case and accepts
        // only "true", so "showOwnershipConfirmation=TRUE" gives true and "=1" gives false.
        return (query?.let { parseQueryParameters(it) } ?: emptyMap())
            .getOrDefault("showOwnershipConfirmation", "false")
            .toBoolean()
    }

    fun triggerCustomerRecipesSync() {
        // With no attached activity the sync is not started. Otherwise the activity finishes only
        // after the action completes.
        activity?.let { safeActivity ->
            presenterImpl.runActionWithText(
                "com.garrorio.evromex.ACTION_TRIGGER_CUSTOMER_RECIPES_SYNC",
                "true",
                onComplete = { safeActivity.finish() },
            )
        }
    }

    override val presenterImpl: CustomerRecipeEditPresenter
        get() = viewModelLazy.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar?.navigationIcon = null
        toolbarTitle?.gone(true)
        webView?.registerUrlCallback(Regex("https://(.*)")) {
            confirmationDialog?.showCritical(urls = listOf(it))
        }
        binding?.run {
            root.installCompatInsetsDispatch()
            toolbar.addBindableMenuItem(ToolbarNavigation())
            applyWebViewDefaults(webView)
            configureErrorView(genericErrorView)
        }
    }

    override fun showError(isError: Boolean, errorCode: ErrorCode?) {
        super.showError(isError, errorCode)
        // The checkmark is hidden while an error is shown.
        binding?.checkmarkIcon?.setVisibleOrGone(!isError)
    }

    override fun onImageUploaded(profileUri: Uri) {
        showSuccess(R.string.tmde_customer_recipe_upload_success)
    }

    // Lifecycle callback that stores the web view's scroll position in the fragment's bundle
    override fun d0() {
        super.d0()
        z?.run {
            // Without a web view, 0 is stored.
            putInt("extra scroll position", webView?.scrollY ?: 0)
        }
        binding?.checkmarkIcon?.setOnClickListener(null)
    }

    // Lifecycle callback that reloads an already shown page and re-attaches the checkmark listener
    override fun e0() {
        super.e0()
        // A page counts as loaded only when the web view has a non-blank URL. The refresh is
        // skipped while an image upload is pending, which loadFromIntent flags before loading the
        // edit URL.
        val isPageLoaded = webView?.url.isNullOrBlank().not()
        if (isPageLoaded && presenterImpl.imageUploadPending.not()) {
            presenterImpl.refreshPage()
        }
        // This listener is cleared again in d0, so taps between d0 and e0 start no sync.
        binding?.checkmarkIcon?.setOnClickListener { triggerCustomerRecipesSync() }
    }

    override fun createBinding(parent: ViewGroup?): ScreenBinding =
        ScreenBinding.inflate(layoutInflater, parent, false)

    init {
        // SYNCHRONIZED resolves the presenter once, on first access, even if several threads ask
        // for it.
        viewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            componentScope(this).get(CustomerRecipeEditPresenter::class, null) {
                injectionParametersOf(this)
            }
        }
    }
}
