/*
 * Bundles notification items with a fallback lifespan in seconds; currentTimeMillis defaults to
 * construction time.
 */
package a_plugin

import com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDto

data class NotificationCenterData2(
    val notificationCenterItems: List<NotificationCenterItemDto>,
    val fallbackLifespanInSeconds: Long,
    val currentTimeMillis: Long = System.currentTimeMillis()
)
