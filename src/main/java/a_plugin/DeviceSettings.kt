package a_plugin

import com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/** The notification center's stored items, as the notification action handler marks them. */
interface DeviceSettings {
    /** Marks the stored item of [notificationId] (its local id, else its server id) invoked, read. */
    fun markAsInvoked(notificationId: String): Completable

    /** The items the last store of the server's items deleted (their system notifications are cancelled), once. */
    fun observeDeletedItems(): Single<List<NotificationCenterItem>>

    /** The items the last store of the server's items added (their system notifications are posted), once. */
    fun observeAddedItems(): Single<List<NotificationCenterItem>>

    /** The stored items the notification center shows whose system notification was not dismissed yet, read once. */
    fun observeItemsToNotify(): Observable<List<NotificationCenterItem>>

    /** Marks the items of [notificationIds] (local ids, else server ids) as dismissed: none is posted again. */
    fun dismiss(notificationIds: List<String>): Completable
}

/** [DeviceSettings] on the notification center's rows in the app's Realm. */
class RealmNotificationCenterRepository(
    private val realmProvider: RealmProvider,
    private val keyValueRepository: KeyValueRepository,
) : DeviceSettings {
    private val mapper = NotificationCenterItemFromDbMapper()
    private var deletedItems = emptyList<NotificationCenterItem>()
    private var addedItems = emptyList<NotificationCenterItem>()

    override fun markAsInvoked(notificationId: String): Completable = realmProvider.realm().map { realm ->
        // No row matches an item that was deleted meanwhile: nothing is changed then.
        realm.executeTransaction {
            (realm.where(NotificationCenterItemDb::class.java).equalTo("localId", notificationId).findFirst()
                ?: realm.where(NotificationCenterItemDb::class.java).equalTo("remoteId", notificationId).findFirst())
                ?.wasInvoked = true
        }
    }.ignoreElement()

    // Read as the Single runs (after the sync's store, in the worker's chain), not as the chain is built.
    override fun observeDeletedItems(): Single<List<NotificationCenterItem>> =
        Single.fromCallable { synchronized(this) { deletedItems.also { deletedItems = emptyList() } } }

    override fun observeAddedItems(): Single<List<NotificationCenterItem>> =
        Single.fromCallable { synchronized(this) { addedItems.also { addedItems = emptyList() } } }

    override fun observeItemsToNotify(): Observable<List<NotificationCenterItem>> = realmProvider.realm().map { realm ->
        val dismissed = dismissedIds()
        realm.where(NotificationCenterItemDb::class.java).equalTo("shouldShowNotification", true).findAll()
            .map(mapper::toDomain).filter { (it.localId ?: it.id) !in dismissed }
    }.toObservable()

    @Synchronized
    override fun dismiss(notificationIds: List<String>): Completable =
        keyValueRepository.setValue(DISMISSED_KEY, (dismissedIds() + notificationIds).joinToString(","))

    private fun dismissedIds(): Set<String> = keyValueRepository.getValue(DISMISSED_KEY, "").split(',').filter { it.isNotEmpty() }.toSet()

    /**
     * Stores the server's items as TaskRunner2 9 and 10 store them: local-only rows past their validity and the
     * server's rows it no longer lists are deleted; a listed item updates the row of its server id (its read state
     * kept), else adopts the local-only row of its local id, else is added.
     */
    fun store(data: NotificationCenterData2): Completable = realmProvider.realm().map { realm ->
        val removed = ArrayList<NotificationCenterItem>()
        val added = ArrayList<NotificationCenterItem>()
        val rows = data.notificationCenterItems.map { dto ->
            NotificationCenterItemDb(
                localId = hashTripleOfNewLocalId(dto.title, dto.message, dto.link).value, remoteId = dto.id, title = dto.title,
                message = dto.message, imageUrl = dto.image, topic = dto.topic, link = dto.link, addedTimeStamp = data.currentTimeMillis,
                validUntilInMillis = data.currentTimeMillis + (dto.lifespanInSeconds ?: data.fallbackLifespanInSeconds) * 1000,
            )
        }
        val remoteIds = rows.mapNotNull { it.remoteId }.toSet()
        realm.executeTransaction {
            realm.where(NotificationCenterItemDb::class.java).findAll()
                .filter { row -> if (row.remoteId == null) (row.validUntilInMillis ?: Long.MAX_VALUE) < data.currentTimeMillis else row.remoteId !in remoteIds }
                .forEach { row -> removed += mapper.toDomain(row); row.deleteFromRealm() }
            rows.forEach { row ->
                val byRemoteId = row.remoteId?.let { realm.where(NotificationCenterItemDb::class.java).equalTo("remoteId", it).findFirst() }
                val byLocalId = realm.where(NotificationCenterItemDb::class.java).equalTo("localId", row.localId).findFirst()
                when {
                    byRemoteId != null -> byRemoteId.copyRemoteFields(row)
                    byLocalId != null && byLocalId.remoteId == null -> {
                        byLocalId.copyRemoteFields(row)
                        byLocalId.remoteId = row.remoteId
                        byLocalId.validUntilInMillis = null
                    }
                    else -> {
                        realm.insertOrUpdate(row)
                        added += mapper.toDomain(row)
                    }
                }
            }
        }
        synchronized(this) {
            deletedItems = deletedItems + removed
            addedItems = addedItems + added
        }
    }.ignoreElement()

    private fun NotificationCenterItemDb.copyRemoteFields(other: NotificationCenterItemDb) {
        title = other.title
        message = other.message
        imageUrl = other.imageUrl
        topic = other.topic
        link = other.link
        validUntilInMillis = other.validUntilInMillis
    }

    private companion object {
        const val DISMISSED_KEY = "dismissed notification center items"
    }
}
