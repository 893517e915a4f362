/*
 * Shows a web view whose arguments are rebuilt from the launching intent on each access, and
 * reuses the base web-view request code.
 */
package com.evromex.android.accountweb.presentation.login.codegrant

import com.evromex.android.foundation.presentation.webview.WebViewActivity

class LoginCodeGrantWebViewActivity : WebViewActivity() {
    override val webViewArgs
        get() = LoginCodeGrantWebViewArgs.LoginCodeGrantWebViewArgsFactory.fromIntent(intent)

    companion object {
        @JvmField
        val requestCode = WebViewActivity.webViewRequestCode
    }
}
