/*
 * A suspend block that writes the given bytes to a Bluetooth GATT descriptor. The write goes
 * through GattWriter on the holder's bluetoothGatt connection.
 */
package a_plugin

import android.bluetooth.BluetoothGattDescriptor

internal class WriteDescriptorLambda(
    private val gatt: GattHolder,
    private val descriptor: BluetoothGattDescriptor,
    private val value: ByteArray,
) : suspend () -> Unit {
    override suspend fun invoke() {
        GattWriter.write(gatt.bluetoothGatt, descriptor, value)
    }
}
