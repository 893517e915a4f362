package a_plugin

import com.evromex.android.foundation.data.home.notificationcenter.NotificationCenterHomeLinksDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import java.time.Duration

/**
 * The notification center's store sync (NotificationCenterSyncWorker's sync step): the items the server lists at
 * mobile:notifications (the notification center's home document, HomeLinkHandler 8) stored in the app's Realm, valid
 * for their own lifespan, else the remote config's notificationCenterItemLifespanInSeconds.
 */
internal class NotificationCenterSync(
    private val homeRepository: ScsHomeLoader,
    private val api: NotificationCenterApi,
    private val featureToggleRepository: FeatureToggleRepository,
    private val repository: RealmNotificationCenterRepository,
) : PurchaseRepository {
    override fun execute(): Completable = homeRepository.observeHome()
        .flatMap { home ->
            val link = ((home as ScsHomeDto<*>).links as NotificationCenterHomeLinksDto).notifications
                ?: throw RuntimeException("home link key not available")
            api.fetchNotifications(link.href)
        }
        .zipWith(
            // The config holds no value for a toggle it does not list: the default is taken then.
            featureToggleRepository.observeValue("notificationCenterItemLifespanInSeconds")
                .mergeWith(Observable.just(SaveLocalNotificationCenterItemUseCase.DEFAULT_VALUE)).first(SaveLocalNotificationCenterItemUseCase.DEFAULT_VALUE)
        ) { items, lifespan -> NotificationCenterData2(items, lifespan.toLongOrNull() ?: SaveLocalNotificationCenterItemUseCase.DEFAULT_VALUE.toLong()) }
        .flatMapCompletable(repository::store)
}

/** The holder of the store whose added items the notification center sync posts as system notifications. */
typealias NotificationCenterItemsHolder = NotificationCenterRepositoryHolder

/**
 * The notification center sync's interval the debug menu sets, in seconds, in the key-value store ("debug
 * notification delay"); empty when none is set, so the default interval holds.
 */
class GetDebugNotificationDelayUseCase(private val keyValueRepository: KeyValueRepository) {
    fun getDebugNotificationDelay(): Maybe<Duration> = Maybe.fromCallable {
        keyValueRepository.getValue("debug notification delay", "").toLongOrNull()?.let { Duration.ofSeconds(it) }
    }
}
