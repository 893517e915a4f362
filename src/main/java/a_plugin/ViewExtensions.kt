package a_plugin

import android.content.res.Resources
import android.view.View

fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** This many density-independent pixels in pixels. */
val Float.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density
