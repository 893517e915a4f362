package a_plugin

import com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb
import io.reactivex.rxjava3.core.Completable

/**
 * Stores an item of the app's own in the notification center (the app's Realm, where the notification center
 * reads it), valid for the remote config's lifespan from when it was added.
 */
class SaveLocalNotificationCenterItemUseCase(
    private val realmProvider: RealmProvider,
    val featureToggleRepository: FeatureToggleRepository,
) {
    operator fun invoke(item: NotificationCenterItem, lifespanInSeconds: String): Completable =
        realmProvider.realm().flatMapCompletable { realm ->
            Completable.fromAction {
                val lifespan = lifespanInSeconds.toLongOrNull() ?: DEFAULT_VALUE.toLong()
                realm.executeTransaction {
                    it.insertOrUpdate(
                        NotificationCenterItemDb(
                            localId = item.localId ?: "",
                            remoteId = item.id,
                            title = item.title,
                            message = item.message,
                            imageUrl = item.imageUrl,
                            topic = item.topic,
                            link = item.link,
                            type = item.type,
                            addedTimeStamp = item.addedTimeStamp,
                            validUntilInMillis = item.addedTimeStamp + lifespan * 1000,
                            shouldShowNotification = item.shouldShowNotification,
                            wasInvoked = item.wasInvoked,
                        )
                    )
                }
            }
        }

    companion object {
        /** The lifespan when the remote config gives none: 30 days. */
        const val DEFAULT_VALUE = "2592000"
    }
}
