package com.evromex.android.profile.presentation.dataprotection

import a_plugin.CompositionStrategies
import a_plugin.DataProtectionBinding
import a_plugin.ErrorViewListener
import a_plugin.FragmentIntents
import a_plugin.FragmentViewBinding
import a_plugin.NotificationSettingsDetailInfo
import a_plugin.WebViewSetup
import a_plugin.buildAndAttach
import a_plugin.compose
import a_plugin.installCompatInsetsDispatch

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup

import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.foundation.presentation.webview.AbstractWebViewFragment
import com.garrorio.evromex.R

class DataProtectionFragment :
    AbstractWebViewFragment<DataProtectionBinding>() {

    /**
     * Every action is treated as a web view action.
     */
    override fun isWebViewAction(action: String): Boolean = true

    override fun getWebView(): EvromexWebView? = binding?.webView

    override fun loadFromIntent(intent: Intent) {
        // The url comes from the hosting activity's intent, not from the intent parameter. It is
        // loaded only when the "action data" extra is a NotificationSettingsDetailInfo, and it is
        // sent with no extra headers.
        FragmentIntents.activityIntent(this)
            ?.getParcelableExtra<Parcelable>("action data")
            ?.let { it as? NotificationSettingsDetailInfo }
            ?.let { notificationDetailsAction ->
                presenterImpl.loadUrl(notificationDetailsAction.url, emptyMap())
                // Returning here skips super.loadFromIntent, so the page is not loaded a second
                // time by the default handling.
                return
            }
        super.loadFromIntent(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the binding is null, none of the header, toolbar, web view or error view setup runs.
        binding?.run {
            root.installCompatInsetsDispatch()
            composeHeader.setViewCompositionStrategy(CompositionStrategies.DEFAULT)
            composeHeader.compose {
                DataProtectionHeader()
            }
            composeToolbar.setViewCompositionStrategy(CompositionStrategies.DEFAULT)
            composeToolbar.compose {
                DataProtectionToolbar(navigationOnClick = { navigateBack() })
            }
            webView.buildAndAttach(
                WebViewSetup(
                )
            )
            genericErrorView.setInsetsListener(ErrorViewListener(29))
        }
    }

    override fun createBinding(
        container: ViewGroup
    ): FragmentViewBinding = DataProtectionBinding.bind(
        layoutInflater.inflate(
            R.layout.data_protection_fragment,
            container,
            false
        )
    )

    companion object {
        fun newInstance(intent: Intent): DataProtectionFragment =
            DataProtectionFragment().apply {
                // Copies the intent into the arguments so the fragment can still read it after it
                // is recreated.
                arguments = FragmentIntents.toArguments(intent)
            }
    }
}
