/*
 * WebView where back returns false, unhandled, when captureBackPresses is false. Other keys, and
 * back when the flag is true, get WebView's default handling.
 */
package com.garrorio.mobile.core.internal.navigation2

import android.content.Context
import android.view.KeyEvent
import android.webkit.WebView

class WebViewOverridingOnKeyDown(context: Context, private val captureBackPresses: Boolean) : WebView(context) {
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val captureKey = KeyEvent.KEYCODE_BACK == keyCode && !captureBackPresses
        return if(captureKey) false else super.onKeyDown(keyCode, event)
    }
}
