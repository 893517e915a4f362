/*
 * Reports a finished permission request to the requester. caseIndex 0 dispatches a
 * BluetoothScanResult for BLUETOOTH_SCAN, and any other value dispatches a
 * LocationPermissionResult for ACCESS_FINE_LOCATION, with GRANTED or DENIED taken from isGranted.
 * The permission is marked as requested only after the result is dispatched.
 */
package a_plugin

import android.Manifest
import kotlinx.coroutines.CoroutineScope

class PermissionRequestCoroutine(
    private val requester: PermissionRequester,
    private val isGranted: Boolean,
    private val caseIndex: Int,
) {
    suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                val state = if (isGranted) PermissionState.GRANTED else PermissionState.DENIED
                requester.dispatch(BluetoothScanResult(state))
                requester.markPermissionAsRequested(requester, Manifest.permission.BLUETOOTH_SCAN)
            }
            else -> {
                val state = if (isGranted) PermissionState.GRANTED else PermissionState.DENIED
                requester.dispatch(LocationPermissionResult(state))
                requester.markPermissionAsRequested(requester, Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }
    }
}
