package com.evromex.android.customerrecipes.presentation.detail

import a_plugin.ActionItem
import a_plugin.BasePresenter
import a_plugin.ComponentScopes
import a_plugin.ContextMenuHelper
import a_plugin.CustomerRecipeDetailBinding
import a_plugin.CustomerRecipeDetailView
import a_plugin.CustomerRecipesViewModel
import a_plugin.ErrorViewInsetsApplier
import a_plugin.FragmentAction
import a_plugin.FragmentIntents
import a_plugin.FragmentViewBinding
import a_plugin.ImageLoadCallback
import a_plugin.LoadingIndicator
import a_plugin.PassThroughIntentContract
import a_plugin.PresenterCallback
import a_plugin.RecipeDetailResultHandler
import a_plugin.RecipeRequestMapper
import a_plugin.ShareIntents
import a_plugin.SystemBarsInsetsApplier
import a_plugin.ToolbarInsetsApplier
import a_plugin.ViewClickListener
import a_plugin.buildAndAttach
import a_plugin.hostContext
import a_plugin.installCompatInsetsDispatch
import a_plugin.loadImage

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
import com.evromex.android.foundation.presentation.extensions.applySchedulersSingle
import com.evromex.android.foundation.presentation.utils.logoutOnTokenRefreshFailed
import com.evromex.android.foundation.presentation.webview.AbstractWebViewFragment
import com.evromex.android.foundation.presentation.webview.WebViewViewState
import com.garrorio.evromex.R
import io.reactivex.rxjava3.kotlin.subscribeBy

class CustomerRecipeDetailWebViewFragment : AbstractWebViewFragment<CustomerRecipeDetailBinding>(), CustomerRecipeDetailView {

    // Presenter is resolved lazily from the component scope with this fragment's parameters
    private val presenterLazy: Lazy<Any> = FragmentAction(this, 4).let { parameters ->
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ComponentScopes.scopeOf(this).get(CustomerRecipesViewModel::class, null, parameters)
        }
    }
    private val primaryResultLauncher =
        registerForActivityResult(PassThroughIntentContract(), RecipeDetailResultHandler(this, 0))
    private val secondaryResultLauncher =
        registerForActivityResult(PassThroughIntentContract(), RecipeDetailResultHandler(this, 1))
    private var addRegex: Regex? = null
    private var moreRegex: Regex? = null
    private var actionsRegex: Regex? = null

    override val presenter: CustomerRecipesViewModel
        get() = presenterLazy.value as CustomerRecipesViewModel

    override val basePresenter: BasePresenter
        get() = presenter

    override val webView: EvromexWebView?
        get() = binding?.webView

    override fun isRootPage(): Boolean {
        return presenter.disposables.size() <= 1
    }

    override fun setNavigationListener(state: WebViewViewState) {
        super.setNavigationListener(state)
        // The error flag is pushed after the base listener has run.
        presenter.titleSubject.onNext(state.hasError)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The extra is null when the intent is missing, has no "action data" extra, or holds a
        // different Parcelable type.
        val recipeDetailInfo = FragmentIntents.getIntent(this)
            ?.getParcelableExtra<Parcelable>("action data") as? CustomerRecipeDetailInfo
        // Deeplink opens log this event in addition to the generic details event, so they produce
        // two events.
        if (recipeDetailInfo?.openedFromDeeplink == true) {
            presenter.presenterParams
                .analyticsTrackerHolder.logEvent("createdrecipes_details_deeplink")
        }
        presenter.presenterParams.analyticsTrackerHolder.logEvent("createdrecipes_details")
        // Patterns are compiled from string resources on every view creation; a resource that is
        // not a valid pattern throws here.
        addRegex = hostContext().getString(R.string.detail_contextmenu_add_regex).toRegex()
        moreRegex = hostContext().getString(R.string.detail_contextmenu_more_regex).toRegex()
        actionsRegex =
            hostContext().getString(R.string.detail_contextmenu_actions_regex).toRegex()
        // These interface names must match the ones removed in onDestroyView.
        webView?.let { safeWebView ->
            safeWebView.addJavascriptInterface(PrivilegesJsInterface(), "CustomerRecipePrivilegesInterface")
            safeWebView.addJavascriptInterface(RecipeJsInterface(), "CustomerRecipeInterface")
        }
        binding?.let { safeBinding ->
            safeBinding.root.installCompatInsetsDispatch()
            safeBinding.toolbar.buildAndAttach(ToolbarInsetsApplier())
            // The web view and the edit button each get their own SystemBarsInsetsApplier
            // instance.
            val listOf = listOf(safeBinding.webView, safeBinding.editRecipeButton)
            val iterator: Iterator<View> = listOf.iterator()
            while (iterator.hasNext()) {
                val element = iterator.next()
                element.buildAndAttach(SystemBarsInsetsApplier())
            }
            safeBinding.genericErrorView.buildAndAttach(ErrorViewInsetsApplier())
        }
    }

    override fun loadRecipeImage(loadingView: LoadingIndicator, recipeUrl: String, recipeImageUrl: String) {
        loadImage(requireContext(), recipeImageUrl, false, ImageLoadCallback(this, loadingView, recipeUrl, 11))
    }

    override fun loadFromIntent(intent: Intent) {
        // Without a recipe id nothing is loaded and no error is reported.
        getRecipeId()?.let { recipeId ->
            val viewModel = presenter
            val loadUseCase = viewModel.loadUseCase
            val sessionParams = viewModel.sessionParams
            // The access token is refreshed before the recipe request, and a failed refresh logs
            // the user out.
            val disposable = loadUseCase
                .tokenRefreshUseCase
                .tokenRefresher
                .refreshAccessToken()
                .flatMap(RecipeRequestMapper(1, loadUseCase, recipeId))
                .applySchedulersSingle()
                .logoutOnTokenRefreshFailed(
                    viewModel.presenterParams.analyticsTrackerHolder,
                    sessionParams.logoutExecutor,
                    sessionParams.view,
                    viewModel
                )
                .subscribeBy(PresenterCallback(viewModel, 1), PresenterCallback(viewModel, 2))
            // The subscription is owned by the presenter's disposables, which isRootPage also
            // counts.
            viewModel.disposables.add(disposable)
        }
    }

    fun getRecipeId(): String? {
        return (FragmentIntents.getIntent(this)
            ?.getParcelableExtra<Parcelable>("action data") as? CustomerRecipeDetailInfo)?.recipeId
    }

    fun showContextMenu(item: ActionItem) {
        // No menu without a recipe id; webUrl is null when the web view is gone or has loaded
        // nothing.
        getRecipeId()?.let { recipeId ->
            val webUrl = webView?.url
            ContextMenuHelper.show(
                item,
                recipeId,
                webUrl,
                hostContext(),
                presenter,
                presenter,
                FragmentAction(this, 2),
                primaryResultLauncher,
                FragmentAction(this, 3)
            )
        }
    }

    override fun shareRecipe(recipeUri: Uri?, recipeTitle: String, recipeUrl: String) {
        val activity = requireActivity()
        val emailSubject = resources.getString(R.string.tmde_customer_recipe_social_media_emailsubject, recipeTitle)
        val emailBody = resources.getString(R.string.tmde_customer_recipe_social_media_emailbody, recipeTitle, recipeUrl)
        // The image is attached as ClipData only when a uri exists; otherwise the share carries
        // text only.
        var clipData: ClipData? = null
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
        super.onDestroyView()
        webView?.let { safeWebView ->
            safeWebView.removeJavascriptInterface("CustomerRecipePrivilegesInterface")
            safeWebView.removeJavascriptInterface("CustomerRecipeInterface")
        }
    }

    override fun onResume() {
        super.onResume()
        // The click listener is set only while resumed and cleared in onPause, so taps while
        // paused do nothing.
        binding?.editRecipeButton?.setOnClickListener(ViewClickListener(this, 11))
    }

    override fun onPause() {
        super.onPause()
        binding?.editRecipeButton?.setOnClickListener(null)
    }

    override fun inflateBinding(parent: ViewGroup): FragmentViewBinding {
        return CustomerRecipeDetailBinding.inflate(layoutInflater, parent, false)
    }

    companion object

    inner class PrivilegesJsInterface {
        @JavascriptInterface
        fun privileges(jsonParams: String) {
            presenter.run {
                // The JSON literal null yields no value and nothing is emitted; malformed JSON
                // makes fromJson throw.
                recipesBridgeMapper.moshi.adapter(RecipePrivilegesViewModel::class.java)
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
                // Each call replaces sharingInfo, and the JSON literal null sets it to null.
                sharingInfo = recipesBridgeMapper.moshi.adapter(CreatedRecipeSharingInfo::class.java).fromJson(jsonParams)
            }
        }
    }
}
