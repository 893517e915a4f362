package a_plugin

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

object ToolbarThemes {
    /** Makes the toolbar the screen's action bar, with the up arrow and the title as asked. */
    fun applyToolbarTheme(activity: AppCompatActivity, toolbar: Toolbar, showHomeAsUp: Boolean, showTitle: Boolean) {
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(showHomeAsUp)
        activity.supportActionBar?.setDisplayShowTitleEnabled(showTitle)
    }
}
