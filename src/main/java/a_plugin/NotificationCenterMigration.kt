/*
 * This Realm migration, for schemas older than version 63, merges NotificationCenterItemDb rows
 * whose localId hashes were computed from different field sets. Each row is read into an
 * OldNotificationCenterItem and tagged with which of three hash formulas reproduces its localId.
 * Rows are then grouped under a key that hashTripleOfNewLocalId builds from title, message and
 * link. The table is then cleared and one row per group is written back under that key. Content
 * comes from the group's preferred member, while timestamps and flags are combined across the
 * whole group.
 */
package a_plugin

import io.realm.DynamicRealm
import io.realm.RealmMigration

class NotificationCenterMigration : RealmMigration {

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {

        // Notifications are only consolidated when migrating from a schema version older than 63
        if (oldVersion < 63L) {

            // Reading is eager: mapNotNull and fold produce a plain Map before any row is deleted
            // below, so the deletion cannot disturb the data being merged. Rows whose localId is
            // null are dropped here and never rewritten.
            val existedNotifications: Map<LocalId, OldHashesToContents> = realm
                .where("NotificationCenterItemDb")
                .findAll()
                .mapNotNull { item ->
                    val oldNotification = OldNotificationCenterItem(
                        localId = item.getString("localId") ?: return@mapNotNull null,
                        remoteId = item.getString("remoteId"),
                        title = item.getString("title"),
                        message = item.getString("message"),
                        imageUrl = item.getString("imageUrl"),
                        topic = item.getString("topic"),
                        link = item.getString("link"),
                        type = item.getString("type"),
                        addedTimeStamp = item.getLong("addedTimeStamp"),
                        validUntilInMillis = if (item.isNull("validUntilInMillis")) {
                            // A stored null expiry stays null in the snapshot. getLong returns a
                            // non-null Long, so it is only called when isNull is false.
                            null
                        } else {
                            item.getLong("validUntilInMillis")
                        },
                        shouldShowNotification = item.getBoolean("shouldShowNotification"),
                        wasInvoked = item.getBoolean("wasInvoked")
                    )

                    // Hash of title, message, link, imageUrl and topic
                    val expectedCurrentLocalId = LocalId(
                        value = (((((oldNotification.title?.hashCode() ?: 0) * 31 +
                            (oldNotification.message?.hashCode() ?: 0)) * 31 +
                            (oldNotification.link?.hashCode() ?: 0)) * 31 +
                            (oldNotification.imageUrl?.hashCode() ?: 0)) * 31 +
                            (oldNotification.topic?.hashCode() ?: 0)).toString()
                    )

                    // Each formula combines field hashCodes as h*31+next in Int arithmetic, which
                    // wraps on overflow, and null fields count as 0. A mismatch with the
                    // five-field result is only logged; the row is still classified and migrated.
                    if (oldNotification.localId != expectedCurrentLocalId.value) {
                        AppLogger.info(
                            ("\n            LocalId was not expected. LocalId: ${oldNotification.localId}, expectedCurrentLocalId: $expectedCurrentLocalId" +
                                "\n              title: ${oldNotification.title}, message: ${oldNotification.message}, link: ${oldNotification.link}, imageUrl: ${oldNotification.imageUrl}, topic: ${oldNotification.topic}, type: ${oldNotification.type}, " +
                                "\n              addedTimeStamp: ${oldNotification.addedTimeStamp}, validUntilInMillis: ${oldNotification.validUntilInMillis}, " +
                                "\n              shouldShowNotification: ${oldNotification.shouldShowNotification}, wasInvoked: ${oldNotification.wasInvoked}" +
                                "\n            ").trimIndent()
                        )
                    }

                    // Hash of title, message and link
                    val localIdV1 = LocalId(
                        value = (((oldNotification.title?.hashCode() ?: 0) * 31 +
                            (oldNotification.message?.hashCode() ?: 0)) * 31 +
                            (oldNotification.link?.hashCode() ?: 0)).toString()
                    )

                    // Hash of title, message, link and imageUrl
                    val localIdV2 = LocalId(
                        value = ((((oldNotification.title?.hashCode() ?: 0) * 31 +
                            (oldNotification.message?.hashCode() ?: 0)) * 31 +
                            (oldNotification.link?.hashCode() ?: 0)) * 31 +
                            (oldNotification.imageUrl?.hashCode() ?: 0)).toString()
                    )

                    // Branches are tried in the order V1, V2, V3, so a localId matching several
                    // formulas gets the earliest. For example, with all five fields null every
                    // formula yields "0", and the row is tagged V1. A localId matching none is
                    // tagged null.
                    val oldLocalIdVersion = when (oldNotification.localId) {
                        localIdV1.value -> LocalIdVersion.V1
                        localIdV2.value -> LocalIdVersion.V2
                        expectedCurrentLocalId.value -> LocalIdVersion.V3
                        else -> null
                    }

                    OldNotificationData(
                        notification = oldNotification,
                        oldLocalIdVersion = oldLocalIdVersion
                    )
                }
                .fold<OldNotificationData, Map<LocalId, OldHashesToContents>>(emptyMap()) { currentMap, oldNotificationData ->
                    val oldNotification = oldNotificationData.notification
                    val oldLocalIdVersion = oldNotificationData.oldLocalIdVersion
                    // Only title, message and link are passed, so imageUrl, topic and the other
                    // fields cannot influence the group key.
                    val newLocalId = hashTripleOfNewLocalId(
                        title = oldNotification.title,
                        message = oldNotification.message,
                        link = oldNotification.link
                    )
                    // The accumulated map is immutable, so each step copies it, updates the copy
                    // and freezes it again. compute passes the key and the group's current entry
                    // (null for a new key) to NotificationStateUpdate.invoke and stores the
                    // result; a null result removes the key.
                    currentMap.toMutableMap().apply {
                        compute(
                            newLocalId,
                            NotificationStateUpdate(
                                oldLocalIdVersion = oldLocalIdVersion,
                                oldNotification = oldNotification,
                                newLocalId = newLocalId
                            )::invoke
                        )
                    }.toMap()
                }

            // Finally, empty the db tables for this object in order to reinsert consolidated
            // notifications
            realm.where("NotificationCenterItemDb").findAll().deleteAllFromRealm()

            // Each row is recreated with the group key's value as its primary key, so a group
            // yields at most one row and the old localIds are not kept.
            existedNotifications.forEach { (mergedLocalId, OldHashesToContents) ->

                val mergedRemoteId = mergedLocalId.value

                val latestVersionItem = OldHashesToContents.oldLocalIdV3
                val oldLocalIdV1Value = OldHashesToContents.oldLocalIdV1
                val oldLocalIdV2Value = OldHashesToContents.oldLocalIdV2
                val oldOtherValues = OldHashesToContents.otherIds

                // Content comes from the V3 member if present, else V2, else V1, else the otherIds
                // entry with the largest addedTimeStamp. The init check in OldHashesToContents
                // ensures a group has at least one member, so this chain finds an item.
                val merged = latestVersionItem ?: oldLocalIdV2Value
                ?: oldLocalIdV1Value
                ?: oldOtherValues.maxByOrNull(OldNotificationCenterItem::addedTimeStamp)

                if (merged != null) {
                    realm.createObject("NotificationCenterItemDb", mergedRemoteId)
                        .apply {
                            setString("remoteId", merged.remoteId)
                            setString("title", merged.title)
                            setString("message", merged.message)
                            setString("imageUrl", merged.imageUrl)
                            setString("topic", merged.topic)
                            setString("link", merged.link)
                            setString("type", merged.type)
                            // The stored addedTimeStamp is the earliest across every member of the
                            // group, not the timestamp of the item chosen for content.
                            // requireNotNull relies on the group being non-empty.
                            setLong(
                                "addedTimeStamp",
                                requireNotNull(
                                    OldHashesToContents.allNotifications.minOfOrNull(OldNotificationCenterItem::addedTimeStamp)
                                )
                            )
                            if (null != merged.validUntilInMillis) {
                                setLong(
                                    "validUntilInMillis",
                                    merged.validUntilInMillis
                                )
                            } else {
                                setNull("validUntilInMillis")
                            }

                            // In effect, the merged row is shown only if no member of the group,
                            // versioned or not, has shouldShowNotification false. For example, a
                            // shown V2 member plus a hidden otherIds member makes anyNotShown
                            // true, which gives false.
                            val shouldMergedShouldShowNotification = when {
                                oldOtherValues.isNotEmpty() && (oldLocalIdV1Value != null || oldLocalIdV2Value != null || latestVersionItem != null) -> {
                                    if (OldHashesToContents.anyNotShown()) {
                                        // If old data has notifications with shouldShowNotification set to
                                        // false => set merged value to false
                                        false
                                    } else {
                                        // If other old notifications are not shown =>
                                        // set merged value to false
                                        oldOtherValues.all(OldNotificationCenterItem::shouldShowNotification)
                                    }
                                }

                                else -> !OldHashesToContents.anyNotShown()
                            }
                            setBoolean(
                                "shouldShowNotification",
                                shouldMergedShouldShowNotification
                            )

                            // In the same way, wasInvoked ends up true as soon as any member of
                            // the group was invoked, since anyInvoked already covers otherIds.
                            val shouldMergedWasInvoked = when {
                                oldOtherValues.isNotEmpty() && (oldLocalIdV1Value != null || oldLocalIdV2Value != null || latestVersionItem != null) -> {
                                    when {
                                        OldHashesToContents.anyInvoked() -> {
                                            true
                                        }

                                        else -> {
                                            oldOtherValues.any(OldNotificationCenterItem::wasInvoked)
                                        }
                                    }
                                }

                                else -> OldHashesToContents.anyInvoked()
                            }
                            setBoolean("wasInvoked", shouldMergedWasInvoked)

                        }
                }

            }
        }
    }

    /**
     * Output of the first pass: a row plus the hash version its localId matched, or null when none
     * did.
     */
    data class OldNotificationData(
        val notification: OldNotificationCenterItem,
        val oldLocalIdVersion: LocalIdVersion?
    )

    /**
     * Per-group accumulator with one slot for each recognised hash version and a list, otherIds,
     * for any further rows. Building one with no item at all throws IllegalStateException from the
     * init check.
     */
    data class OldHashesToContents(
        val newLocalId: LocalId,
        val oldLocalIdV1: OldNotificationCenterItem? = null,
        val oldLocalIdV2: OldNotificationCenterItem? = null,
        val oldLocalIdV3: OldNotificationCenterItem? = null,
        val otherIds: List<OldNotificationCenterItem> = emptyList()
    ) {

        /**
         * Recomputed on every access, in the order V1, V2, V3, then otherIds. It is read by the
         * init check, anyInvoked, anyNotShown and the timestamp merge.
         */
        val allNotifications: List<OldNotificationCenterItem>
            get() = listOfNotNull(
                oldLocalIdV1,
                oldLocalIdV2,
                oldLocalIdV3
            ) + otherIds

        init {
            check(allNotifications.isNotEmpty()) {
                "At least one notification must be present"
            }
        }

        fun anyInvoked(): Boolean {
            return allNotifications.any(OldNotificationCenterItem::wasInvoked)
        }

        fun anyNotShown(): Boolean {
            return allNotifications.any { it.shouldShowNotification.not() }
        }
    }

    /**
     * Snapshot of one old row's fields held in plain values, so they remain usable after the table
     * is cleared.
     */
    data class OldNotificationCenterItem(
        val localId: String,
        val remoteId: String?,
        val title: String?,
        val message: String?,
        val imageUrl: String?,
        val topic: String?,
        val link: String?,
        val type: String?,
        val addedTimeStamp: Long,
        val validUntilInMillis: Long?,
        val shouldShowNotification: Boolean,
        val wasInvoked: Boolean
    )

    companion object {
        const val DEFAULT_VERSION = 0
    }
}
