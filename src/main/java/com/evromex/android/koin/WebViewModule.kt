package com.evromex.android.koin

import a_plugin.ActionMenuBridgeMapper
import a_plugin.ActionMenuPresenter2
import a_plugin.DeepLinkResolver
import a_plugin.FeatureToggleStore
import a_plugin.IsRecipeTranslationEnabledUseCase
import a_plugin.ManageMemoriesViewModel
import a_plugin.RecipePresenter
import a_plugin.ResolveUrlUseCase
import a_plugin.UserAgent
import a_plugin.WebViewPresenter
import android.webkit.WebSettings
import com.evromex.android.foundation.presentation.webview.AbstractWebViewFragment
import com.evromex.android.foundation.presentation.webview.EvromexAssistantWebViewFragment
import com.squareup.moshi.Moshi
import com.evromex.android.foundation.presentation.webview.WebViewActivity
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The web view screens: the activity's presenter, the page presenter built for its fragment, the
 * deep link resolver the web view's client asks for every navigation, the web view's user agent
 * (the system web view's own), the URLs of the text actions the deep-link screens open with and the
 * manage memories view model.
 */
val webViewModule = module {
    single(named("user agent evromex app")) { UserAgent(WebSettings.getDefaultUserAgent(androidContext())) }
    factory { IsRecipeTranslationEnabledUseCase(FeatureToggleStore(get())) }
    factory { DeepLinkResolver(androidContext(), get()) }
    factory { (activity: WebViewActivity) -> WebViewPresenter(get { parametersOf(activity) }, activity) }
    factory { (fragment: AbstractWebViewFragment<*>) ->
        RecipePresenter(fragment, get { parametersOf(fragment.requireActivity()) })
    }
    factory { ResolveUrlUseCase(get()) }
    factory { ActionMenuBridgeMapper(Moshi.Builder().build()) }
    factory { (fragment: EvromexAssistantWebViewFragment) ->
        ActionMenuPresenter2(fragment, get { parametersOf(fragment.requireActivity()) }, get())
    }
    viewModel { ManageMemoriesViewModel(get()) }
}
