package a_plugin

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout

/** Keeps the screen's text at its own size whatever the system font scale; call before super.onCreate. */
@Suppress("DEPRECATION")
fun Activity.disableFontScale() {
    val configuration = resources.configuration
    if (configuration.fontScale != 1f) {
        configuration.fontScale = 1f
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}

/** Sets [toolbar] as the action bar, with the back button; [hideTitle] leaves its title out. */
fun AppCompatActivity.setSupportActionBar(toolbar: Toolbar, hideTitle: Boolean) {
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    if (hideTitle) supportActionBar?.setDisplayShowTitleEnabled(false)
}

/** Lifts the app bar while [scrollView] is scrolled away from its top; [listener] also hears each scroll. */
fun AppBarLayout.applyAppBarLayoutCombinedListener(scrollView: NestedScrollView, listener: NestedScrollView.OnScrollChangeListener?) {
    scrollView.setOnScrollChangeListener(
        NestedScrollView.OnScrollChangeListener { view, x, y, oldX, oldY ->
            isLifted = y > 0
            listener?.onScrollChange(view, x, y, oldX, oldY)
        },
    )
}
