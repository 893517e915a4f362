package a_plugin

import android.content.Intent
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.graphics.Insets
import com.google.android.material.appbar.AppBarLayout

/** The serving size scaling explanation, as its presenter sees it: the intent it was started with, and closing it. */
interface ServingSizeScalingView : ErrorDisplay {
    fun getIntent(): Intent

    fun finish()
}

/** The app bar lifts on the [colorRes] background (clear when null) while [target] is scrolled away from its top. */
fun AppBarLayout.bind(target: View, @ColorRes colorRes: Int?) = liftOnScroll(target, colorRes ?: android.R.color.transparent)

/** Runs [block] with each view of the list and its system bar insets each time insets are applied to it. */
fun List<View>.applyInsetsToAll(block: (view: View, insets: Insets) -> Unit) {
    forEach { it.applyInsets { view, systemBars, _, _ -> block(view, systemBars) } }
}
