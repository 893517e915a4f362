/*
 * Shows the web login page in the shared web view activity. Both creation paths switch to
 * edge-to-edge before the base setup, and the model comes from the launching intent.
 */
package com.evromex.android.accountweb.presentation.login.wechat

import android.os.Bundle
import android.os.PersistableBundle
import androidx.activity.enableEdgeToEdge
import com.evromex.android.foundation.presentation.webview.WebViewActivity

class WeChatWebViewActivity : WebViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so edge-to-edge is on before the base class sets anything up.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState, persistentState)
    }

    override fun createViewModel(): WeChatLoginArguments? {
        return WeChatLoginArguments.fromIntent(intent)
    }
}
