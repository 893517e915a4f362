package a_plugin

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

/** Lets a screen draw behind the system bars; its content applies the insets itself. */
object ActivityThemeHelper {
    fun applyTheme(activity: ComponentActivity) {
        activity.enableEdgeToEdge()
    }
}
