/*
 * Converts a CookingActivity into a CookingActivityDto field by field, copying plain values
 * unchanged and translating each enum into its DTO counterpart. Recipe type and message
 * criticality fall back to null for values that have no mapping. State and tint have no fallback
 * branch.
 */
package a_plugin

import com.evromex.android.remotemonitoring.model.CookingActivityDto

object CookingActivityMapper {
    fun toCookingActivityDto(cookingActivity: CookingActivity): CookingActivityDto =
        CookingActivityDto(
            id = cookingActivity.id,
            recipeType =
                when (cookingActivity.recipeType) {
                    // Only GARRORIO and CUSTOMER have DTO values; any other recipe type goes
                    // through the else branch and is sent as null.
                    CookingActivityType.GARRORIO -> CookingActivityDto.RecipeTypeDto.GARRORIO
                    CookingActivityType.CUSTOMER -> CookingActivityDto.RecipeTypeDto.CUSTOMER
                    else -> null
                },
            cookingActivityId = cookingActivity.cookingActivityId,
            deviceId = cookingActivity.deviceId,
            completedTimestamp = cookingActivity.completedTimestamp,
            stateReceivedTimestamp = cookingActivity.stateReceivedTimestamp,
            isTimeEstimated = cookingActivity.isTimeEstimated,
            state =
                when (cookingActivity.state) {
                    // With no else branch, this when must cover every CardState value; adding a
                    // new value stops compilation until it is mapped here.
                    CardState.RUNNING -> CookingActivityDto.CookingActivityStateDto.RUNNING
                    CardState.PAUSED -> CookingActivityDto.CookingActivityStateDto.PAUSED
                    CardState.DONE -> CookingActivityDto.CookingActivityStateDto.DONE
                    CardState.ACKNOWLEDGED -> CookingActivityDto.CookingActivityStateDto.ACKNOWLEDGED
                    CardState.STALE -> CookingActivityDto.CookingActivityStateDto.STALE
                },
            primaryInfo = cookingActivity.primaryInfo,
            secondaryInfo = cookingActivity.secondaryInfo,
            separator = cookingActivity.separator,
            icon = cookingActivity.icon,
            leadingInfoText = cookingActivity.leadingInfoText,
            trailingInfoText = cookingActivity.trailingInfoText,
            recipeId = cookingActivity.recipeId,
            recipeImageUrl = cookingActivity.recipeImageUrl,
            messageTitle = cookingActivity.messageTitle,
            messageBody = cookingActivity.messageBody,
            messageCriticality =
                when (cookingActivity.messageCriticality) {
                    // Any criticality other than INFO, WARNING or ERROR becomes a null DTO field
                    // rather than an error.
                    MessageCriticality.INFO -> CookingActivityDto.MessageCriticalityDto.INFO
                    MessageCriticality.WARNING -> CookingActivityDto.MessageCriticalityDto.WARNING
                    MessageCriticality.ERROR -> CookingActivityDto.MessageCriticalityDto.ERROR
                    else -> null
                },
            remainingDuration = cookingActivity.remainingDuration,
            messageTint =
                when (cookingActivity.messageTint) {
                    // Like state, this when has no else branch, so every
                    // CookingActivityMessageTint value must be listed here for the mapper to
                    // compile.
                    CookingActivityMessageTint.DEFAULT -> CookingActivityDto.MessageTintDto.DEFAULT
                    CookingActivityMessageTint.PROMINENT -> CookingActivityDto.MessageTintDto.PROMINENT
                    CookingActivityMessageTint.NONE -> CookingActivityDto.MessageTintDto.NONE
                },
        )
}
