/*
 * Requests an insets pass each time a view attaches to a window; detaching does nothing.
 */
package a_plugin

import android.view.View

class ViewAttachListener3 : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        WindowInsetsHelper.requestApplyInsets(v)
    }

    override fun onViewDetachedFromWindow(v: View) {
        // no op
    }

}
