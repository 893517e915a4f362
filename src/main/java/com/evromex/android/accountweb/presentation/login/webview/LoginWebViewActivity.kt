/*
 * Hosts the login web-view screen, supplying a LoginWebViewFragment built from the launching
 * intent.
 */
package com.evromex.android.accountweb.presentation.login.webview

import com.evromex.android.foundation.presentation.webview.WebViewActivity

class LoginWebViewActivity : WebViewActivity() {
    override fun createFragment(): LoginWebViewFragment {
        return LoginWebViewFragment.newInstance(intent)
    }

}
