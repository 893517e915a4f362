package a_plugin

import android.app.Activity
import com.garrorio.evromex.R

/** Gives a screen the app's Material theme, before its views are inflated (declared nowhere; written from its callers). */
object ActivityThemeHelper {
    fun applyTheme(activity: Activity) = activity.setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)
}
