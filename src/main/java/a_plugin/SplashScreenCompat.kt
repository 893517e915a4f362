/*
 * Chooses a splash-screen implementation by API level when built. Below API 31, the base class
 * resolves the splash theme attributes, applies an animated icon if one is set, then switches to
 * the post-splash theme. From API 31, the subclass applies only the post-splash theme, and below
 * API 33 it also watches the decor view hierarchy. Setting a keep-on-screen condition stores the
 * callback and registers a pre-draw listener on the content view.
 */
package a_plugin

import android.app.Activity
import android.content.res.Resources
import android.os.Build.VERSION.SDK_INT
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import com.garrorio.evromex.R

class SplashScreenCompat private constructor(activity: Activity) {

    /**
     * Fixed at construction, so one instance never changes implementation.
     */
    val impl =
        if (SDK_INT >= 31) SplashScreenApi31(activity) else SplashScreenBase(activity)


    open class SplashScreenBase(val activity: Activity) {

        var keepOnScreenCondition: Stoppable = UtilityFunctionAdapter(8)

        open fun applyTheme() {
            val typedValue = TypedValue()
            val theme = activity.theme

            theme.run {
                resolveAttribute(R.attr.windowSplashScreenBackground, typedValue, true)

                // The icon is applied only when the attribute resolves.
                if (resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, typedValue, true)) {
                    ButtonComposables.applyAnimatedIcon(activity, typedValue.resourceId)
                }

                resolveAttribute(R.attr.splashScreenIconSize, typedValue, true)

                // Runs last because it reuses typedValue and overwrites what the earlier lookups
                // put there.
                applyPostSplashTheme(this, typedValue)
            }
        }

        fun applyPostSplashTheme(theme: Resources.Theme, typedValue: TypedValue) {
            if (theme.resolveAttribute(R.attr.postSplashScreenTheme, typedValue, true)) {
                // A resource id of 0 means no theme is set, so the current theme is kept.
                if (typedValue.resourceId != 0) {
                    activity.setTheme(typedValue.resourceId)
                }
            }
        }

        open fun setKeepOnScreenCondition(callback: CallbackAdapter3) {
            keepOnScreenCondition = callback
            val content: View = activity.findViewById(android.R.id.content)
            content.viewTreeObserver.addOnPreDrawListener(
                SplashPreDrawListener(
                    this, content
                )
            )
        }
    }

    @RequiresApi(31)
    class SplashScreenApi31(activity: Activity) : SplashScreenBase(activity) {
        var preDrawListener: SplashPreDrawListenerApi31? = null
        val hierarchyChangeListener =
            SplashScreenHierarchyListener(this, activity)

        override fun applyTheme() {
            activity.theme.run {
                val typedValue = TypedValue()
                applyPostSplashTheme(this, typedValue)
                // The hierarchy listener is installed only on API 31 and 32.
                if (SDK_INT < 33) {
                    val decorView: ViewGroup = activity.window.decorView as ViewGroup
                    decorView.setOnHierarchyChangeListener(hierarchyChangeListener)
                }
            }
        }

        override fun setKeepOnScreenCondition(callback: CallbackAdapter3) {
            keepOnScreenCondition = callback
            val content: View = activity.findViewById(android.R.id.content)
            val viewTreeObserver = content.viewTreeObserver
            // Removing the previous listener first leaves at most one of these registered. The
            // isAlive check avoids an IllegalStateException from a dead observer.
            preDrawListener?.let {
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnPreDrawListener(it)
                }
            }
            preDrawListener =
                SplashPreDrawListenerApi31(
                    this, content
                )
            viewTreeObserver.addOnPreDrawListener(preDrawListener)
        }
    }

    companion object Factory
}
