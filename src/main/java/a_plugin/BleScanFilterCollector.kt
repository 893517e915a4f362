/*
 * Forwards BLE scan results to the upstream collector, dropping those that fail matching. When the
 * scanner's scanFilters list is non-empty, every result passes unchecked. Otherwise the service
 * UUIDs, advertised name, device address and manufacturer data are pulled from the scan record and
 * checked against the scanner's filters list, each cast to ScanFilterSpec. A result passes if any
 * spec matches or if that list is empty.
 */
package a_plugin

import android.bluetooth.BluetoothDevice
import android.util.SparseArray
import java.util.UUID

class BleScanFilterCollector(
    val upstream: FlowCollector3,
    val filter: BleScanner
) : FlowCollector3 {
    
    override suspend fun emit(value: Any?) {
        val bleScanResult = value as BleScanResult
        val filter = this.filter
        val shouldEmit: Boolean
        if (filter.scanFilters.isEmpty()) {
            val filters = filter.filters
            val scanResult = bleScanResult.scanResult
            val scanRecord = scanResult.scanRecord
            val serviceUuids = scanRecord?.serviceUuids
            // A missing scan record or UUID list yields an empty service list, and a missing
            // record also leaves the name null.
            val services = if (serviceUuids != null) {
                serviceUuids.map { uuid -> uuid.uuid }
            } else {
                emptyList<UUID>()
            }
            val name = scanResult.scanRecord?.deviceName
            val device: BluetoothDevice = scanResult.device
            val address: String = device.address
            val scanRecord2 = scanResult.scanRecord
            var manufacturerData: ManufacturerData? = null
            if (scanRecord2 != null) {
                val manufacturerSpecificData: SparseArray<ByteArray>? = scanRecord2.manufacturerSpecificData
                
                if (manufacturerSpecificData != null) {
                    // An empty SparseArray gives null data. Otherwise only index 0 is kept, which
                    // is the smallest id because SparseArray keeps its keys sorted, so ids 6 and
                    // 76 yield ManufacturerData(6, ...).
                    val nonEmptyData = manufacturerSpecificData.takeIf { it.size() > 0 }
                    
                    manufacturerData = nonEmptyData?.let {
                        val manufacturerId = it.keyAt(0)
                        val data: ByteArray = it.valueAt(0)
                        ManufacturerData(manufacturerId, data)
                    }
                }
            }
            
            if (!filters.isEmpty()) {
                shouldEmit = filters.any { (it as ScanFilterSpec).matches(services, name, address, manufacturerData) }
            } else {
                shouldEmit = true
            }
        } else {
            shouldEmit = true
        }
        
        if (shouldEmit) {
            upstream.emit(value)
        }
    }
    
}
