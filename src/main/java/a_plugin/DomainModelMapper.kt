/*
 * Builds a NotificationBannerState from notification-center data and a Boolean flag, and the flag
 * becomes isLoading in every result. resolve casts its input to that pair and passes it to
 * mapToDomain. A visible item becomes a banner only when it has an id or fallbackId, a title and a
 * message. Banners are shown only if at least one exists and the cooking pill is not showing
 * cooking activities.
 */
package a_plugin

class DomainModelMapper : Mapper2<ShoppingListViewModelInput> {

    override fun resolve(input: ShoppingListViewModelInput): Any = mapToDomain(input as Pair<NotificationCenterData, Boolean>)

    companion object {
        @JvmStatic
        fun mapToDomain(domainModel: Pair<NotificationCenterData, Boolean>): NotificationBannerState {
            val data = domainModel.first
            val badge = badgeCountOf(data)
            val allEntries = data.visibleItems.filter { it.isVisible }
            val banners = allEntries.mapNotNull { item ->
                val id = item.id ?: item.fallbackId
                val title = item.title
                val message = item.message
                if (id == null || title == null || message == null) return@mapNotNull null
                NotificationBannerState.BannerData(id, title, message, item.icon, item.action)
            }
            if (banners.isEmpty()) {
                return NotificationBannerState(isLoading = domainModel.second, expanded = domainModel.second, badgeCount = badge)
            }
            // Banners stay hidden while cooking activities are shown
            if (data.cookingActivities.isNotEmpty() && data.isCookingPillEnabled) {
                return NotificationBannerState(isLoading = domainModel.second, expanded = domainModel.second, badgeCount = badge)
            }
            // This is the only path that sets entries and hasNewPermissions, and it sets expanded
            // to true whatever the flag is.
            return NotificationBannerState(
                entries = banners,
                isLoading = domainModel.second,
                expanded = true,
                badgeCount = badge,
                hasNewPermissions = data.areNewPermissionsEnabled,
            )
        }
    }
}
