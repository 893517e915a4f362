/*
 * A base class that ties input-method work to a view. It looks up the system InputMethodManager
 * through the view's context.
 */
package a_plugin

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

abstract class InputMethodController(val view: View) : InputMethodCallbacks {
    var cachedInputMethodManager: InputMethodManager? = null

    init {
        ViewWatcher(view)
    }

    override fun onDetach() {}

    val inputMethodManager: InputMethodManager
        get() = cachedInputMethodManager ?: (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).also {
            cachedInputMethodManager = it
        }
}
