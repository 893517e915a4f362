/*
 * Wraps an Android BLE ScanResult so it can be passed as a Parcelable, read for service data by
 * UUID and printed for logs. Parceling writes only the wrapped ScanResult, and CREATOR reads it
 * back with this class's loader, so writeToParcel and createFromParcel must stay in step.
 */
package a_plugin

import android.bluetooth.le.ScanResult
import android.os.Parcel
import android.os.ParcelUuid
import android.os.Parcelable
import java.util.UUID

class BleAdvertisement(val scanResult: ScanResult) : ScanResult2 {
    fun getServiceData(uuid: UUID): ByteArray? {
        // Returns null when there is no scan record or the record holds no data for that UUID.
        return scanResult.getScanRecord()?.getServiceData()?.get(ParcelUuid(uuid))
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        val address: String = scanResult.getDevice().getAddress()
        // A missing name or tx power prints as the text null.
        val name: String? = scanResult.getScanRecord()?.getDeviceName()
        val rssi: Int = scanResult.getRssi()
        val txPower: Int? = scanResult.getScanRecord()?.getTxPowerLevel()
        return "Advertisement(address=" + address + ", name=" + name + ", rssi=" + rssi + ", txPower=" + txPower + ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(scanResult, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BleAdvertisement> = object : Parcelable.Creator<BleAdvertisement> {
            override fun createFromParcel(parcel: Parcel): BleAdvertisement {
                // The !! throws if the parcel held null in place of a ScanResult.
                return BleAdvertisement(parcel.readParcelable<ScanResult>(BleAdvertisement::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<BleAdvertisement?> {
                return arrayOfNulls<BleAdvertisement>(size)
            }
        }
    }
}
