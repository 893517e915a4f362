package a_plugin

import android.content.res.Resources
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback

fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** This many density-independent pixels in pixels. */
val Float.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density

/** This many density-independent pixels in pixels. */
fun Float.dpToPx(): Float = dp

/** Tints every layer of the animation (the "**" key path) with the one colour. */
fun LottieAnimationView.setAnimationColor(color: Int) {
    addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER, LottieValueCallback(SimpleColorFilter(color)))
}
