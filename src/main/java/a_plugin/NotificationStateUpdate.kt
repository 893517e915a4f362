package a_plugin

class NotificationStateUpdate(
    private val targetType: LocalIdVersion?,
    private val category: NotificationCenterMigration.OldNotificationCenterItem,
    private val localId: String
) : Function2<LocalId, NotificationCenterMigration.OldHashesToContents?, NotificationCenterMigration.OldHashesToContents> {
    override operator fun invoke(
        id: LocalId,
        oldHashes: NotificationCenterMigration.OldHashesToContents?
    ): NotificationCenterMigration.OldHashesToContents {
        // A null version ranks 0 and goes to otherIds, while V1 to V3 each have their own slot.
        val order: Int = when (targetType) {
            null -> 0
            LocalIdVersion.V1 -> 1
            LocalIdVersion.V2 -> 2
            LocalIdVersion.V3 -> 3
        }
        return when (order) {
            // A null version appends to otherIds and keeps earlier entries. With no existing
            // record, a new one is started under localId.
            0 -> oldHashes?.copy(otherIds = oldHashes.otherIds + category)
                ?: NotificationCenterMigration.OldHashesToContents(
                    newLocalId = localId,
                    otherIds = listOf(category)
                )

            // A versioned slot holds one item, so a later item of the same version replaces the
            // earlier one.
            1 -> oldHashes?.copy(oldLocalIdV1 = category)
                ?: NotificationCenterMigration.OldHashesToContents(
                    newLocalId = localId,
                    oldLocalIdV1 = category
                )

            2 -> oldHashes?.copy(oldLocalIdV2 = category)
                ?: NotificationCenterMigration.OldHashesToContents(
                    newLocalId = localId,
                    oldLocalIdV2 = category
                )
            3 -> oldHashes?.copy(oldLocalIdV3 = category)
                ?: NotificationCenterMigration.OldHashesToContents(
                    newLocalId = localId,
                    oldLocalIdV3 = category
                )
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
