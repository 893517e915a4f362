/*
 * Hosts the registration web-view screen by supplying a RegistrationWebViewFragment built from the
 * launching intent.
 */
package com.evromex.android.accountweb.presentation.login.registration

import com.evromex.android.foundation.presentation.webview.WebViewActivity

class RegistrationWebViewActivity : WebViewActivity() {
    override fun createFragment(): RegistrationWebViewFragment {
        return RegistrationWebViewFragment.newInstance(intent)
    }

}
