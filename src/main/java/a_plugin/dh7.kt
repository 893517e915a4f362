/*
 * Builds an nh7 from the context's MeasurementManager system service.
 */
package a_plugin

import android.adservices.measurement.MeasurementManager
import android.content.Context

public final class dh7(context: Context) :
    nh7(context.getSystemService(MeasurementManager::class.java))
