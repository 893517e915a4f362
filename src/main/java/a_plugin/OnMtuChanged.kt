/*
 * GATT event that carries an MTU value and returns its stored status from statusCode.
 */
package a_plugin

public data class OnMtuChanged(
    public val mtu: Int,
    public val status: BleStatusCode,
) : GattEvent() {
    public override fun statusCode(): BleStatusCode {
        return status
    }
}
