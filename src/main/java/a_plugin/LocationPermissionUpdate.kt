/*
 * Event that carries a new location permission status. Two instances are equal, and hash alike,
 * exactly when their permissionStatus values are equal.
 */
package a_plugin

class LocationPermissionUpdate(val permissionStatus: PermissionStatus) : EventMarker {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationPermissionUpdate) return false
        return permissionStatus == other.permissionStatus
    }

    override fun hashCode(): Int = permissionStatus.hashCode()

    override fun toString(): String {
        return "LocationPermissionUpdate(permissionStatus=$permissionStatus)"
    }
}
