/*
 * Reads display density and window metrics from the WindowManager's current window metrics. For a
 * plain context, it uses that context's WindowManager when the context is a UI context and the
 * application context's otherwise. Activity metrics take their bounds from a bounds helper chosen
 * by SDK level and their density from the DensityHelper passed in. The companion holds two
 * separate shared instances.
 */
package a_plugin

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.WindowManager

class WindowMetricsDensityHelper : DensityHelper, WindowMetricsSource {

    /**
     * Unlike getWindowMetrics, this uses the given context's WindowManager directly, with no
     * fallback to the application context.
     */
    override fun getDensity(context: Context): Float =
        context.getSystemService(WindowManager::class.java)
            .currentWindowMetrics
            .density

    override fun getWindowMetrics(
        context: Context,
        densityCompatHelper: DensityHelper,
    ): WindowMetricsWrapper {
        val windowManager = context.getWindowManager()
        return WindowMetricsWrapper(
            bounds = windowManager
                .currentWindowMetrics
                .bounds,
            density = windowManager
                .currentWindowMetrics
                .density,
        )
    }

    override fun getActivityWindowMetrics(
        activity: Activity,
        densityCompatHelper: DensityHelper,
    ) = WindowMetricsWrapper(
        bounds = Bounds(
            (if (Build.VERSION.SDK_INT >= 30) Api30BoundsHelper else LegacyBoundsHelper)
                .getWindowBounds(activity)
        ),
        density = densityCompatHelper.getDensity(activity),
    )

    private fun Context.getWindowManager() = if (isUiContext) {
        getSystemService(WindowManager::class.java)
    } else {
        applicationContext.getSystemService(WindowManager::class.java)
    }

    companion object {

        @JvmField
        val INSTANCE: WindowMetricsDensityHelper = WindowMetricsDensityHelper()

        @JvmField
        val SECOND_INSTANCE: WindowMetricsDensityHelper = WindowMetricsDensityHelper()
    }
}
