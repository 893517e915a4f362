package a_plugin

import android.app.Activity
import android.content.Context
import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowCompat
import com.garrorio.evromex.R

/** Lets the content draw under a transparent status bar; the views take the insets themselves. */
fun Activity.setupTransparentStatusBar() {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = Color.TRANSPARENT
}

/** Makes the toolbar the screen's action bar. */
fun AppCompatActivity.initAsActionBar(toolbar: Toolbar) {
    setSupportActionBar(toolbar)
}

fun Context.isTablet(): Boolean = resources.getBoolean(R.bool.is_tablet)
