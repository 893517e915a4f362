package a_plugin

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

/** A touch on the search field's end icon clears the field; other touches go on to the field. */
class ClearTextTouchListener(private val editText: EditText) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val icon = editText.compoundDrawablesRelative[2] ?: return false
        val onIcon = event.x >= editText.width - editText.paddingEnd - icon.bounds.width()
        if (onIcon && event.action == MotionEvent.ACTION_UP) {
            editText.text.clear()
            return true
        }
        return false
    }
}
