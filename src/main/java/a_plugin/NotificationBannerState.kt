/*
 * Immutable banner state with notification entries, loading and expanded flags and a badge count.
 */
package a_plugin

data class NotificationBannerState(
    val notifications: List<NotificationBannerState.BannerData> = emptyList(),
    val isLoading: Boolean = false,
    val expanded: Boolean = false,
    val badgeCount: Int = 0,
    val areNewPermissionsEnabled: Boolean = false
) {
    /**
     * Computed from badgeCount at construction and again by copy(), so zero or negative counts
     * show no badge.
     */
    val hasBadge: Boolean = badgeCount > 0

    data class BannerData(
        val id: String,
        val title: String,
        val message: String,
        val link: String?,
        val imageUrl: String?
    )
}
