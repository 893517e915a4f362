package a_plugin

import android.annotation.SuppressLint
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText

/*
 * The input helpers the shopping list's add-item sheet (AddCustomIngredientActionSheet) calls,
 * written from that caller: declared nowhere in the tree.
 */

/** Runs [action] when a touch on this view begins; the view still handles the touch itself. */
@SuppressLint("ClickableViewAccessibility")
fun View.setOnTouchAction(action: () -> Unit) {
    setOnTouchListener { _, event ->
        if (event.actionMasked == MotionEvent.ACTION_DOWN) action()
        false
    }
}

/** A text line whose keyboard shows Done, the action the sheet submits on. */
fun EditText.setUpInput() {
    imeOptions = EditorInfo.IME_ACTION_DONE
    setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
}
