package a_plugin

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** A "read more" link: a click runs [onClick]; the text keeps its colour and gets no underline. */
class ReadMoreSpan(private val onClick: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) = onClick()

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
