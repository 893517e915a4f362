/*
 * Three steps of a notification-center Rx pipeline, chosen by kind. Kind 0 follows the home
 * document's notifications link to load items. Kind 1 maps loaded data to items and stores them
 * through a Realm opened on demand. Other kinds sort a list with DescendingComparator.
 */
package a_plugin

import com.evromex.android.foundation.data.home.notificationcenter.NotificationCenterHomeLinksDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.core.Single

class NotificationCenterMapper(
    val owner: NotificationRepositoryImpl,
    val kind: Int
) : MapFunction {
    override fun apply(o: Any): Any {
        return when (kind) {
            0 -> {
                val home = o as ScsHomeDto<*>
                val linksDto = home.links as NotificationCenterHomeLinksDto
                val notifications = linksDto.notifications
                if (notifications != null) {
                    // Load failures become an empty list, while a missing link fails the Single
                    // with an error instead.
                    owner.api.load(LinkUtils.buildUrl(notifications, null, 3)).onErrorReturnItem(emptyList())
                } else {
                    Single.error(RuntimeException("home link key not available"))
                }
            }
            1 -> {
                val data = o as NotificationCenterData2
                val dataSource = owner.dataSource
                val result = owner.itemMapper.toItems(data)
                val realmDataSource = dataSource as NotificationCenterRepositoryImpl
                (realmDataSource.realmProvider as RealmWorkerStore).openRealmSingle()
                    .map(StoreNotificationItems(result, realmDataSource))
            }
            else -> {
                (o as List<*>).sortedWith(DescendingComparator())
            }
        }
    }
}
