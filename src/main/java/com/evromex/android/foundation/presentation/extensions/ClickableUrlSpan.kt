/*
 * Hands a URLSpan's url to an optional callback on click, doing nothing when the callback is null.
 */
package com.evromex.android.foundation.presentation.extensions

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

internal class ClickableUrlSpan(
    private val onUrlClicked: ((String) -> Unit)?,
    private val urlSpan: URLSpan
) : ClickableSpan() {

    override fun onClick(view: View) {
        onUrlClicked?.invoke(urlSpan.url)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        // The base call applies the paint's link colour and underline, so the override below must
        // come after it.
        super.updateDrawState(textPaint)
        // Don't underline the link
        textPaint.isUnderlineText = false
    }
}
