package a_plugin

import android.view.View
import com.garrorio.uicomponents.android.error.GenericErrorView

fun SubscriptionError.bindErrorView1(buttonBar: View, errorView: GenericErrorView?) {
    // The button bar is shown even when errorView is null. The builder runs only otherwise.
    ViewVisibility.setVisible(buttonBar, true)
    if (errorView != null) {
        val builder = com.garrorio.uicomponents.android.error.Builder()
        builder.image = this.image
        builder.title = this.title
        builder.message = this.message
        ViewVisibility.setVisible(builder.build(), true)
    }
}
