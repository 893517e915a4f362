package a_plugin

import android.app.Activity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

/**
 * Called before super.onCreate: installs the splash screen, which swaps the launch theme for the
 * theme's postSplashScreenTheme.
 */
fun Activity.applyTheme() {
    installSplashScreen()
}
