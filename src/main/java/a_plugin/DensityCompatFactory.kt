/*
 * Builds window metrics for a Context. It picks a metrics source by Android SDK level and passes
 * it a DensityHelper, whose default is also chosen by SDK level.
 */
package a_plugin

import android.content.Context
import android.os.Build

class DensityCompatFactory(
    val densityCompatHelper: DensityHelper =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            Api34Metrics.DENSITY_HELPER
        } else {
            MappingFunction.DEFAULT_DENSITY_HELPER
        }
) : WindowMetricsProvider {

    init {
        // The list is built and then discarded.
        arrayListOf(1, 2, 4, 8, 16, 32, 64, 128)
    }

    override fun createDensityHelper(context: Context): WindowMetricsSnapshot {
        // API 34 and up uses Api34Metrics.SECOND_INSTANCE, API 30 to 33 uses
        // Api30Metrics.INSTANCE, and older releases use LegacyMetrics.
        val display = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ->
                Api34Metrics.SECOND_INSTANCE
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
                Api30Metrics.INSTANCE
            else ->
                LegacyMetrics.arrangementBottom
        }

        return display.computeMetrics(context, densityCompatHelper)
    }
}
