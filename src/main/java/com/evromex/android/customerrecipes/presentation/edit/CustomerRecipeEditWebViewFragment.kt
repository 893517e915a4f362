/*
 * Shows a recipe edit web page in a fragment and connects the toolbar, web view, error view and
 * image view of an inflated binding to an injected presenter. The presenter is created on first
 * access through Koin, with the fragment itself as its parameter. Loading from an intent restores
 * any kept state into the web view, marks an upload as pending and asks the presenter for the edit
 * URL of the recipe id. Pausing records the scroll position and removes the image view's click
 * handler. Resuming reloads a shown page unless that flag is set, then adds the click handler
 * back; the handler runs a sync action and closes the activity.
 */
package com.evromex.android.customerrecipes.presentation.edit

import a_plugin.BasePresenter
import a_plugin.CustomerRecipeEditPresenter
import a_plugin.ErrorCode
import a_plugin.RecipeEditView
import a_plugin.ScreenBinding
import a_plugin.applyToolbarInsets
import a_plugin.setVisibleOrGone
import a_plugin.toFragmentArguments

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
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class CustomerRecipeEditWebViewFragment :
    CreatedRecipeImageUploadWebViewFragment<ScreenBinding>(), RecipeEditView {

    companion object {
        /**
         * Copies the intent into the fragment's arguments, so the values are still there when the
         * fragment is recreated.
         */
        fun newInstance(intent: Intent) = CustomerRecipeEditWebViewFragment().apply { arguments = intent.toFragmentArguments() }
    }

    /**
     * Assigned once in init; a synchronized lazy means the presenter is created only once, even if
     * several threads ask for it.
     */
    private val viewModelLazy: Lazy<CustomerRecipeEditPresenter>

    /** The web view's scroll position, kept while the screen is paused (the page is loaded again on return). */
    private var z: Bundle? = null

    override fun getToolbar(): MaterialToolbar? = binding?.toolbar

    override fun getToolbarTitle(): TextView? = binding?.titleView

    override fun getWebView(): EvromexWebView? = binding?.webView

    override val presenter: CustomerRecipeEditPresenter
        get() = presenterImpl

    override fun getPresenter(): BasePresenter = presenterImpl

    /**
     * Does nothing when recipeId is null. Kept state is handed to the web view before the load,
     * and the pending flag is set before the URL is requested.
     */
    override fun loadFromIntent(intent: Intent?) {
        recipeId?.let { recipeId ->
            z?.let { getWebView()?.restoreState(it, 0L) }
            val presenter = presenterImpl
            presenter.imageUploadPending = true
            presenter.loadRecipeEditUrl(recipeId)
        }
    }

    override fun getConfirmationRegexRes(): Int = R.string.customer_recipes_image_upload_regex

    /**
     * Reads only the first match. For example, "…?showOwnershipConfirmation=true" gives true,
     * while a missing parameter or a value such as "yes" gives false. An empty list makes first()
     * throw.
     */
    override fun validateSelection(matches: List<String>): Boolean {
        val uri = Uri.parse(matches.first())
        return (uri.getQueryParameter("showOwnershipConfirmation") ?: "false")
            .toBoolean()
    }

    /**
     * With no attached activity nothing runs; otherwise the activity is closed only after the
     * presenter's onFinished callback fires.
     */
    fun triggerCustomerRecipesSync() {
        activity?.let { safeActivity ->
            presenterImpl.runActionWithText(
                "com.garrorio.evromex.ACTION_TRIGGER_CUSTOMER_RECIPES_SYNC",
                "true",
                onFinished = { safeActivity.finish() },
            )
        }
    }

    val presenterImpl: CustomerRecipeEditPresenter
        get() = viewModelLazy.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The edit screen shows no back icon and hides the title view.
        getToolbar()?.navigationIcon = null
        getToolbarTitle()?.setVisibleOrGone(false)
        binding?.run {
            toolbar.applyToolbarInsets()
            applyWebViewDefaults(webView)
            configureErrorView(errorView)
        }
    }

    override fun showError(isError: Boolean, errorCode: ErrorCode?) {
        super.showError(isError, errorCode)
        // The image view is hidden while an error is shown and shown again when it clears.
        binding?.imageView?.setVisibleOrGone(!isError)
    }

    /** A picture chosen on the edit page: the page's upload of it is not in the build (see the README). */
    override fun onProfileImageSelected(profileUri: Uri) {
    }

    // Stores the web view's scroll position in the fragment's bundle
    override fun onPause() {
        super.onPause()
        (z ?: Bundle().also { z = it }).run {
            // Uses 0 when there is no web view. The bundle is made once and reused on later
            // pauses.
            putInt("extra scroll position", getWebView()?.scrollY ?: 0)
        }
        // Removed here and set again in onResume, so the sync can't be started while the screen is
        // paused.
        binding?.imageView?.setOnClickListener(null)
    }

    // Reloads an already shown page and re-attaches the checkmark listener
    override fun onResume() {
        super.onResume()
        // A null or blank URL counts as no page loaded yet, so the first load isn't duplicated by
        // a refresh.
        val isPageLoaded = getWebView()?.url.isNullOrBlank().not()
        if (isPageLoaded && presenterImpl.imageUploadPending.not()) {
            presenterImpl.refreshPage()
        }
        binding?.imageView?.setOnClickListener { triggerCustomerRecipesSync() }
    }

    override fun createBinding(parent: ViewGroup?): ScreenBinding =
        ScreenBinding.inflate(layoutInflater, parent, false)

    init {
        viewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            inject<CustomerRecipeEditPresenter> { parametersOf(this) }.value
        }
    }
}
