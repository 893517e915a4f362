/*
 * Holds a BLE scan configuration: the filters, the Android scan settings, a logging flag and a log
 * context tagged for the scanner. It also holds a scanner flow built around a suspend block bound
 * to this instance.
 */
package a_plugin

import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings

class BleScanner(
    val filters: List<Filter>,
    val scanSettings: ScanSettings,
    val hasLogging: Boolean,
    logging: Logging,
) {

    val logger = LogContext(logging, "Kable/Scanner", null)

    init {
        // Any filter in the list ends in a NullPointerException
        if (filters.isNotEmpty()) {
            throw NullPointerException()
        }
    }

    val scanFilters: List<ScanFilter> = filters.map {
        ScanFilter.Builder()
        throw NullPointerException()
    }

    val flow = ScannerFlow(kotlinx.coroutines.flow.a.e(SuspendBlocks(this, null, 7)), this)
}
