/*
 * A TextView whose text always goes through buildIconText and which can be underlined whole from
 * an XML attribute.
 */
package com.garrorio.uicomponents.android

import a_plugin.buildIconText
import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.garrorio.evromex.R

class GarrorioTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GarrorioTextView, 0, 0)
        // Attribute index 0: underline the whole text
        if (typedArray.getBoolean(0, false)) {
            // At this point text is what the super constructor set from XML, so it has already
            // passed through setText below.
            val sequence = text
            val spannableString = SpannableString.valueOf(sequence)
            spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, 0)
            // Assigning text calls setText again, so buildIconText also runs on the underlined
            // copy.
            text = spannableString
        }
        typedArray.recycle()
    }

    /**
     * This also runs during the super constructor; a null text stays null.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        val builtText = text?.buildIconText(context)
        super.setText(builtText, type)
    }
}
