package a_plugin

import com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb
import io.reactivex.rxjava3.core.Observable

/**
 * The home's tab badges' count: the unread notification center items stored in the app's Realm (those the
 * notification center shows), again on each change. The fuller version of this use case,
 * LoadNotificationCenterDataUseCase (its topics, cooking activities and health check), waits for the notification
 * center's streams.
 */
class MarketsPermissionsUseCase(
    private val realmProvider: RealmProvider,
    private val notificationCenterItemFromDbMapper: NotificationCenterItemFromDbMapper,
) {
    operator fun invoke(): Observable<CountResult> =
        realmProvider.realmFlowable()
            .flatMap { realm ->
                realm.where(NotificationCenterItemDb::class.java).equalTo("shouldShowNotification", true).findAll().asFlowable()
            }
            .map { items ->
                CountResult(true, NotificationCounter.countUnreadItems(items.map(notificationCenterItemFromDbMapper::toDomain)) ?: 0)
            }
            .toObservable()
}
