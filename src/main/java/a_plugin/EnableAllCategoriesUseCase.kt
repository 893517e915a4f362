/*
 * Merges one enable request per notification category into a single observable stream.
 */
package a_plugin

internal class EnableAllCategoriesUseCase(
    private val notificationRepository: NotificationRepository,
) {
    fun observeNotifications() =
        Observable2.merge(
            NotificationCategories.entries.map {
                notificationRepository.setCategoryEnabled(true, it)
            }
        )
}
