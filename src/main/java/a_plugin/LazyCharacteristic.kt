/*
 * Pairs a service UUID with a characteristic UUID; data class equality compares both.
 */
package a_plugin

import java.util.UUID

data class LazyCharacteristic(
    private val serviceUuid: UUID,
    private val characteristicUuid: UUID,
) : CharacteristicRef {
    override fun getCharacteristicUuid(): UUID = characteristicUuid

    override fun getServiceUuid(): UUID = serviceUuid
}
