/*
 * Makes the button bar visible and, if an error view exists, builds it from this error's image,
 * title and message and shows it.
 */
package a_plugin

import android.view.View
import com.garrorio.uicomponents.android.error.GenericErrorView

fun SubscriptionError.bindErrorView1(buttonBar: View, errorView: GenericErrorView?) {
    buttonBar.visibility = View.VISIBLE
    if (errorView != null) {
        val builder = errorView.Builder()
        builder.image = this.image
        builder.title = this.title
        builder.message = this.message
        builder.build().visibility = View.VISIBLE
    }
}
