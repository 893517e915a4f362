package a_plugin

import android.net.Uri
import android.view.View

class InsetsAndUriListener(val callback: (Any?) -> Any?, val variant: Int) : ResultCallback, ViewInsetsListener, DoubleTransform {

    override fun onUriReceived(result: Any?) {
        // A null URI is ignored and the callback is not called.
        val uri = result as Uri?
        uri?.let { callback(it) }
    }

    override fun onApplyInsets(view: View, insets: InsetsCompat, padding: ViewState) {
        callback(insets)
    }

    // Every variant maps the value through the callback in the same way.
    override fun transform(value: Double): Double {
        // The callback must return a Number, otherwise this cast throws.
        return (callback(value) as Number).toDouble()
    }
}
