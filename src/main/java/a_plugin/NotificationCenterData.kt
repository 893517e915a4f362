/*
 * Holds notification-center state and derives visibleItems at construction, dropping
 * marketing-category items unless campaign notifications are enabled.
 */
package a_plugin

import java.util.ArrayList

/**
 * @param isCampaignNotificationEnabled Whether marketing notifications are shown
 */
data class NotificationCenterData(
    val notificationCenterItemsPrivate: List<NotificationItem>,
    val cookingActivities: List<CookingActivity>,
    val areNewPermissionsEnabled: Boolean,
    val isRMIEnabledAndTM7DeviceRegistered: Boolean,
    val isCookingPillEnabled: Boolean,
    val showHealthCheck: Boolean,
    val isCampaignNotificationEnabled: Boolean,
) {
    /**
     * Built once in the initializer and, being outside the constructor, left out of equals,
     * hashCode and toString.
     */
    val visibleItems = ArrayList<NotificationItem>().apply {
        // Keeps input order, and an empty item list gives an empty result.
        notificationCenterItemsPrivate.forEach { notificationItem ->
            val isItemVisible =
                isCampaignNotificationEnabled || !NotificationCategories.MARKETING.categoryIds.contains(
                    notificationItem.category
                )

            if (isItemVisible) add(notificationItem)
        }
    }
}
