/*
 * Wraps the platform MeasurementManager obtained from the given context in MeasurementFutures.
 */
package a_plugin

import android.adservices.measurement.MeasurementManager
import android.content.Context

internal class AdServicesMeasurement(
    context: Context
) : MeasurementFutures(
    MeasurementManager.get(context)
)
