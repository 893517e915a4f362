/*
 * Merges one old notification center item into the OldHashesToContents entry for a local id. The
 * item goes into the slot for its old local id version, or into otherIds when it has no version. A
 * fresh entry carrying newLocalId is created when none exists yet.
 */
package a_plugin

class NotificationStateUpdate(
    private val oldLocalIdVersion: LocalIdVersion?,
    private val oldNotification: NotificationCenterMigration.OldNotificationCenterItem,
    private val newLocalId: LocalId
) : Function2<LocalId, NotificationCenterMigration.OldHashesToContents?, NotificationCenterMigration.OldHashesToContents> {
    override operator fun invoke(
        id: LocalId,
        oldHashes: NotificationCenterMigration.OldHashesToContents?
    ): NotificationCenterMigration.OldHashesToContents {
        // Maps the nullable version to a number: V2 gives 2, and null gives 0, the unversioned
        // case.
        val order: Int = when (oldLocalIdVersion) {
            null -> 0
            LocalIdVersion.V1 -> 1
            LocalIdVersion.V2 -> 2
            LocalIdVersion.V3 -> 3
        }
        return when (order) {
            // Appends rather than replaces, so several unversioned items can build up under one
            // entry.
            0 -> oldHashes?.copy(otherIds = oldHashes.otherIds + oldNotification)
                ?: NotificationCenterMigration.OldHashesToContents(
                    newLocalId = newLocalId,
                    otherIds = listOf(oldNotification)
                )

            // Each versioned slot holds one item, so a later item of the same version overwrites
            // the earlier one.
            1 -> oldHashes?.copy(oldLocalIdV1 = oldNotification)
                ?: NotificationCenterMigration.OldHashesToContents(
                    newLocalId = newLocalId,
                    oldLocalIdV1 = oldNotification
                )

            2 -> oldHashes?.copy(oldLocalIdV2 = oldNotification)
                ?: NotificationCenterMigration.OldHashesToContents(
                    newLocalId = newLocalId,
                    oldLocalIdV2 = oldNotification
                )
            3 -> oldHashes?.copy(oldLocalIdV3 = oldNotification)
                ?: NotificationCenterMigration.OldHashesToContents(
                    newLocalId = newLocalId,
                    oldLocalIdV3 = oldNotification
                )
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
