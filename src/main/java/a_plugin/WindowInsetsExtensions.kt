package a_plugin

import android.graphics.Color
import android.view.View
import androidx.activity.ComponentActivity
import com.evromex.android.foundation.presentation.DefaultMenuProvider
import androidx.annotation.ColorRes
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.appbar.AppBarLayout

/**
 * Runs [block] with the view and its system bar, keyboard and caption bar insets each time insets
 * are applied to it; the insets go on to its children unchanged.
 */
fun View.applyInsets(block: (view: View, systemBars: Insets, ime: Insets, captionBar: Insets) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        block(
            view,
            insets.getInsets(WindowInsetsCompat.Type.systemBars()),
            insets.getInsets(WindowInsetsCompat.Type.ime()),
            insets.getInsets(WindowInsetsCompat.Type.captionBar()),
        )
        insets
    }
}

/** [applyInsets] on each view of the list. */
fun List<View>.applyInsetsToAll(block: (view: View, systemBars: Insets, ime: Insets, captionBar: Insets) -> Unit) {
    forEach { it.applyInsets(block) }
}

/** The toolbar's up button leaves the screen, as back does. */
fun ComponentActivity.addDefaultMenuProvider() {
    addMenuProvider(DefaultMenuProvider { onBackPressedDispatcher.onBackPressed() })
}

/**
 * The app bar lifts, on the [colorRes] background, while [target] is scrolled away from its top,
 * and lies flat and clear at the top. Removing the target's scroll listener ends it.
 */
fun AppBarLayout.liftOnScroll(target: View, @ColorRes colorRes: Int) {
    isLiftOnScroll = false
    val lifted = { scrolled: Boolean ->
        setLifted(scrolled)
        setBackgroundColor(if (scrolled) context.getColor(colorRes) else Color.TRANSPARENT)
    }
    lifted(target.canScrollVertically(-1))
    target.setOnScrollChangeListener { view, _, _, _, _ -> lifted(view.canScrollVertically(-1)) }
}
