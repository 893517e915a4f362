/*
 * Shows the data protection page in a web view, with a Compose header and a Compose toolbar above
 * it. The page and the header's toggle both come from the "action data" extra of the hosting
 * activity's intent. When that extra is a DataProtectionDetailInfo, its text action is opened as a
 * deep link through the presenter. Otherwise loading falls back to the base fragment. newInstance
 * copies the intent into the fragment arguments.
 */
package com.evromex.android.profile.presentation.dataprotection

import a_plugin.DataProtectionBinding
import a_plugin.DataProtectionDetailInfo
import a_plugin.activityIntent
import a_plugin.toFragmentArguments
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewGroupCompat
import dev.chrisbanes.insetter.applyInsetter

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
     * Accepts every action, including null, so this fragment claims all web view actions.
     */
    override fun hasWebViewAction(action: String?): Boolean = true

    /** What the data protection action sends: the page's text action and whether the consent toggle shows. */
    private fun actionData(): DataProtectionDetailInfo? =
        activityIntent()?.getParcelableExtra<Parcelable>("action data") as? DataProtectionDetailInfo

    /**
     * Null while no binding exists, such as before the view is created.
     */
    override fun getWebView(): EvromexWebView? = binding?.webView

    override fun loadFromIntent(intent: Intent?) {
        // The page comes from the hosting activity's intent, not from the intent parameter. Its
        // text action is resolved to the page's URL only when the "action data" extra is a
        // DataProtectionDetailInfo.
        actionData()
            ?.let { notificationDetailsAction ->
                presenter.openDeepLink(notificationDetailsAction.textAction, null)
                // Returning here skips super.loadFromIntent, so the base loading does not also run
                // after the deep link is opened.
                return
            }
        super.loadFromIntent(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            ViewGroupCompat.installCompatInsetsDispatch(root)
            // The composition is disposed when the view tree's lifecycle is destroyed, so it
            // follows the fragment's view rather than the fragment itself.
            composeHeader.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            composeHeader.setContent {
                // The toggle stays hidden when the extra is missing or is not a
                // DataProtectionDetailInfo.
                DataProtectionSection(showToggle = actionData()?.showDataUsage ?: false)
            }
            composeToolbar.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            composeToolbar.setContent {
                DataProtectionToolbar(navigationOnClick = { goBack() })
            }
            webView.applyInsetter {
                // Pads the web view's bottom by the navigation bar inset so the page's end is not
                // drawn under the bar.
                type(navigationBars = true) { padding(bottom = true) }
            }
            genericErrorView.setInsetsListener { }
        }
    }

    override fun createBinding(
        container: ViewGroup?
    ): DataProtectionBinding = DataProtectionBinding.bind(
        layoutInflater.inflate(
            R.layout.data_protection_fragment,
            container,
            false
        )
    )

    companion object {
        fun newInstance(intent: Intent): DataProtectionFragment =
            DataProtectionFragment().apply {
                arguments = intent.toFragmentArguments()
            }
    }
}
