package a_plugin

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.activity.compose.BackHandler as ActivityBackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * The My goals hosts' back and system-bar composables. A host calls the back one as
 * `(onBack, false)`: while it is in the composition the system back runs onBack (the host's
 * navigator.finish or a screen's close); `isDisabled = true` lets back pass to the handlers below.
 */
@Composable
fun BackButton(onBackPressed: () -> Unit, isDisabled: Boolean) {
    ActivityBackHandler(enabled = !isDisabled, onBack = onBackPressed)
}

/** [BackButton] under the name the onboarding, goal fit and fasting screens call. */
object BackPressHandler {
    @Composable
    operator fun invoke(onBackPressed: () -> Unit, isDisabled: Boolean) = BackButton(onBackPressed, isDisabled)

    @Composable
    fun handle(onBackPressed: () -> Unit, isDisabled: Boolean) = BackButton(onBackPressed, isDisabled)
}

/** [BackButton] under the name the demo host calls. */
@Composable
fun PluginBackHandler(onBackPressed: () -> Unit, isDisabled: Boolean) = BackButton(onBackPressed, isDisabled)

/**
 * Sets the window's status and navigation bar icons light (true) or dark (false), read from the
 * two lambdas at each composition, on the activity that shows this composition.
 */
@Composable
fun SystemBarsAppearance(lightStatusBar: () -> Boolean, lightNavigationBar: () -> Boolean) {
    val view = LocalView.current
    SideEffect {
        val window = view.context.findActivity()?.window ?: return@SideEffect
        WindowCompat.getInsetsController(window, view).apply {
            isAppearanceLightStatusBars = lightStatusBar()
            isAppearanceLightNavigationBars = lightNavigationBar()
        }
    }
}

/** [SystemBarsAppearance] under the name the demo host calls. */
@Composable
fun SystemBarAppearance(lightStatusBar: () -> Boolean, lightNavigationBar: () -> Boolean) =
    SystemBarsAppearance(lightStatusBar, lightNavigationBar)

/** [SystemBarsAppearance] under the name the daily guidance demo host calls. */
@Composable
fun ScreenSettings(lightStatusBar: () -> Boolean, lightNavigationBar: () -> Boolean) =
    SystemBarsAppearance(lightStatusBar, lightNavigationBar)

private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
