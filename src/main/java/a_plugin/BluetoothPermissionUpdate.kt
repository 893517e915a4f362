/*
 * Event carrying a PermissionStatus, with hand-written value equality so two updates holding equal
 * statuses compare equal, hash alike and print the same text.
 */
package a_plugin

public class BluetoothPermissionUpdate(
    public val permissionStatus: PermissionStatus,
) : EventMarker {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BluetoothPermissionUpdate) return false
        return permissionStatus == other.permissionStatus
    }

    override fun hashCode(): Int = permissionStatus.hashCode()

    override fun toString(): String = "BluetoothPermissionUpdate(permissionStatus=$permissionStatus)"
}
