package a_plugin

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.core.Single

/**
 * The permissions the setup asks for on the device's Android version, each with its status: granted
 * if the system holds it, denied if it was asked for before and not granted, else awaiting its request.
 */
class PermissionStatusManager(private val context: Context, private val repository: PermissionInteractionRepository) {

    fun loadPermissionStatuses(androidVersion: AndroidVersion): Single<Map<String, PermissionStatus>> = Single.fromCallable {
        val permissions = when {
            androidVersion.isTiramisu() -> listOf(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.BLUETOOTH_SCAN)
            androidVersion.isSnowCone() -> listOf(Manifest.permission.BLUETOOTH_SCAN)
            else -> listOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        permissions.associateWith { permission ->
            when {
                ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED -> PermissionStatus.GRANTED
                repository.hasRequestedPermission(permission) -> PermissionStatus.DENIED
                else -> PermissionStatus.AWAITING_REQUEST
            }
        }
    }
}
