package com.garrorio.mobile.core.interfaces.services.authentication.codegrant

import android.webkit.CookieManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Removes every cookie held by the WebView cookie store.
 */
internal suspend fun clearCodeGrantCookies() {
    // Runs on the main thread; the null callback means nothing reports when removal finishes.
    withContext(Dispatchers.Main) {
        val cm = CookieManager.getInstance()
        cm.removeAllCookies(null)
    }
}
