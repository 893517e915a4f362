/*
 * Converts field by field between the RemoteMonitoringInfo domain model and
 * RemoteMonitoringInfoDto. toDto turns each Date into epoch-millisecond Longs and maps each enum
 * through explicit cases, giving null or a default to unmatched values. map rebuilds the Dates
 * from those Longs and parses each DTO enum by its constant name, so the return trip depends on
 * the domain and DTO constants sharing names.
 */
package a_plugin

import com.evromex.android.remotemonitoring.model.CookingActivityDto
import com.evromex.android.remotemonitoring.model.CookingActivityDto.CookingActivityStateDto
import com.evromex.android.remotemonitoring.model.CookingActivityDto.MessageCriticalityDto
import com.evromex.android.remotemonitoring.model.CookingActivityDto.MessageTintDto
import com.evromex.android.remotemonitoring.model.RemoteMonitoringInfoDto
import java.util.Date

/** Maps [RemoteMonitoringInfo] to [RemoteMonitoringInfoDto] and back (the workers read it back). */
object RemoteMonitoringInfoMapper {
    /**
     * Nullable timestamps stay null, while stateReceivedTimestamp is required and always
     * converted.
     */
    fun toDto(remoteMonitoringInfo: RemoteMonitoringInfo): RemoteMonitoringInfoDto {
        // Categories other than GARRORIO and CUSTOMER map to a null recipe type.
        val recipeTypeDto = when (remoteMonitoringInfo.recipeType) {
            CookingActivityCategory.GARRORIO -> CookingActivityDto.RecipeTypeDto.GARRORIO
            CookingActivityCategory.CUSTOMER -> CookingActivityDto.RecipeTypeDto.CUSTOMER
            else -> null
        }
        val cookingActivityId = remoteMonitoringInfo.cookingActivityId
        val id = remoteMonitoringInfo.id
        val deviceId = remoteMonitoringInfo.deviceId
        // Date.time yields epoch milliseconds, so a Date one second after the epoch becomes 1000.
        val expireTimestamp = remoteMonitoringInfo.endTimestamp?.time
        val receivedTimestamp = remoteMonitoringInfo.stateReceivedTimestamp.time
        val isTimeEstimated = remoteMonitoringInfo.isTimeEstimated
        // This when has no else branch, so the code stops compiling if a new domain state is added
        // and not mapped here.
        val state = when (remoteMonitoringInfo.state) {
            CookingActivityState.RUNNING -> CookingActivityStateDto.RUNNING
            CookingActivityState.PAUSED -> CookingActivityStateDto.PAUSED
            CookingActivityState.DONE -> CookingActivityStateDto.DONE
            CookingActivityState.ACKNOWLEDGED -> CookingActivityStateDto.ACKNOWLEDGED
            CookingActivityState.STALE -> CookingActivityStateDto.STALE
        }
        val primaryInfo = remoteMonitoringInfo.primaryInfo
        val secondaryInfo = remoteMonitoringInfo.secondaryInfo
        val separator = remoteMonitoringInfo.separator
        val icon = remoteMonitoringInfo.icon
        val staleTimestamp = remoteMonitoringInfo.staleTimestamp?.time
        val dismissalTimestamp = remoteMonitoringInfo.dismissalTimestamp?.time
        val infoText = remoteMonitoringInfo.infoText
        val messageTitle = remoteMonitoringInfo.messageTitle
        val messageBody = remoteMonitoringInfo.messageBody
        // Any criticality other than INFO, WARNING or ERROR, null included, maps to null.
        val messageCriticality = when (remoteMonitoringInfo.messageCriticality) {
            CookingActivityOrigin.INFO -> MessageCriticalityDto.INFO
            CookingActivityOrigin.WARNING -> MessageCriticalityDto.WARNING
            CookingActivityOrigin.ERROR -> MessageCriticalityDto.ERROR
            else -> null
        }
        val remainingDuration = remoteMonitoringInfo.remainingDuration
        // Any tint other than PROMINENT or NONE, null included, maps to DEFAULT, so such values
        // come back from map as whatever TintParser returns for DEFAULT.
        val messageTint = when (remoteMonitoringInfo.messageTint) {
            MessageTint.PROMINENT -> MessageTintDto.PROMINENT
            MessageTint.NONE -> MessageTintDto.NONE
            else -> MessageTintDto.DEFAULT
        }
        // Named arguments make the result independent of the DTO's parameter order. Note that
        // endTimestamp receives the local named expireTimestamp.
        return RemoteMonitoringInfoDto(
            cookingActivityId = cookingActivityId,
            recipeType = recipeTypeDto,
            id = id,
            deviceId = deviceId,
            endTimestamp = expireTimestamp,
            stateReceivedTimestamp = receivedTimestamp,
            isTimeEstimated = isTimeEstimated,
            state = state,
            primaryInfo = primaryInfo,
            secondaryInfo = secondaryInfo,
            separator = separator,
            icon = icon,
            staleTimestamp = staleTimestamp,
            dismissalTimestamp = dismissalTimestamp,
            infoText = infoText,
            messageTitle = messageTitle,
            messageBody = messageBody,
            messageCriticality = messageCriticality,
            remainingDuration = remainingDuration,
            messageTint = messageTint
        )
    }

    /**
     * Longs become Dates again, so 1000 becomes one second after the epoch, and null timestamps
     * stay null. recipeType, messageCriticality and messageTint are parsed from the DTO constant's
     * name, or from null. The state goes through valueOf, which throws IllegalArgumentException if
     * no domain constant has that name.
     */
    fun map(dto: RemoteMonitoringInfoDto): RemoteMonitoringInfo = RemoteMonitoringInfo(
        id = dto.id,
        recipeType = CookingActivityTypeParser.parse(dto.recipeType?.name),
        cookingActivityId = dto.cookingActivityId,
        deviceId = dto.deviceId,
        endTimestamp = dto.endTimestamp?.let(::Date),
        stateReceivedTimestamp = Date(dto.stateReceivedTimestamp),
        isTimeEstimated = dto.isTimeEstimated,
        state = CookingActivityState.valueOf(dto.state.name),
        primaryInfo = dto.primaryInfo,
        secondaryInfo = dto.secondaryInfo,
        separator = dto.separator,
        icon = dto.icon,
        staleTimestamp = dto.staleTimestamp?.let(::Date),
        dismissalTimestamp = dto.dismissalTimestamp?.let(::Date),
        infoText = dto.infoText,
        messageTitle = dto.messageTitle,
        messageBody = dto.messageBody,
        messageCriticality = CriticalityParser.parse(dto.messageCriticality?.name),
        remainingDuration = dto.remainingDuration,
        messageTint = TintParser.parse(dto.messageTint?.name)
    )
}
