/*
 * A web view activity opened as a child, which ends itself and reports a result code to its caller
 * on close or when its own child returns.
 */
package com.evromex.android.foundation.presentation.webview

import a_plugin.PassThroughIntentContract

open class SubWebViewActivity : WebViewActivity() {

    final override val subWebViewLauncher =
        registerForActivityResult(PassThroughIntentContract()) {
            // A child result equal to DEFAULT_CODE keeps this activity open; any other code is
            // passed up unchanged.
            if (it.resultCode == DEFAULT_CODE) return@registerForActivityResult
            setResult(it.resultCode)
            finish()
        }

    final override fun onCloseRequested(fromTrackingFeedback: Boolean) {
        setResult(1001)
        finish()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
