/*
 * Answers whether the app holds the runtime permission a feature needs, choosing that permission
 * from the Android level that ApiLevelMapper.resolve reports. Each check resolves the level anew
 * instead of caching it.
 */
package a_plugin

import android.content.Context

class PermissionChecker(
    @JvmField val permissionsAndroidVersionChecker: ApiLevelMapper,
    @JvmField val context: Context
) : FeaturePermissionsChecker {

    override fun hasScanPermission(): Boolean {
        val version = permissionsAndroidVersionChecker.resolve()
        // Below Android 12, Bluetooth scanning is gated on fine location; Android 12 and later
        // need BLUETOOTH_SCAN. Any level outside the three known ones throws
        // NoWhenBranchMatchedException.
        if (version == PreAndroid12.INSTANCE) {
            return SystemServiceExtensionsKt.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")
        }
        if (version != Android12.INSTANCE && version != Android13Plus.INSTANCE) {
            throw NoWhenBranchMatchedException()
        }
        return SystemServiceExtensionsKt.hasPermission(context, "android.permission.BLUETOOTH_SCAN")
    }

    override fun hasNotificationPermission(): Boolean {
        val version = permissionsAndroidVersionChecker.resolve()
        // Only Android 13 and later need POST_NOTIFICATIONS. The two earlier levels report true
        // without any check.
        if (version != PreAndroid12.INSTANCE && version != Android12.INSTANCE) {
            if (version != Android13Plus.INSTANCE) {
                throw NoWhenBranchMatchedException()
            }
            return SystemServiceExtensionsKt.hasPermission(context, "android.permission.POST_NOTIFICATIONS")
        }
        return true
    }
}
