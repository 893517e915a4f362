/*
 * Converts a remote CookingActivityDto into the app's CookingActivity. Plain fields are copied
 * across unchanged, and each DTO enum is translated into its domain enum. Each enum has its own
 * fallback when the DTO value has no match.
 */
package a_plugin

import com.evromex.android.remotemonitoring.model.CookingActivityDto

object CookingActivityDtoMapper {

  @JvmStatic
  fun toCookingActivity(cookingActivityDto: CookingActivityDto) = CookingActivity(
        id = cookingActivityDto.id,
        recipeType = when (cookingActivityDto.recipeType) {
          CookingActivityDto.RecipeTypeDto.GARRORIO -> CookingActivityType.GARRORIO
          CookingActivityDto.RecipeTypeDto.CUSTOMER -> CookingActivityType.CUSTOMER
          else -> null
        },
        cookingActivityId = cookingActivityDto.cookingActivityId,
        deviceId = cookingActivityDto.deviceId,
        completedTimestamp = cookingActivityDto.completedTimestamp,
        stateReceivedTimestamp = cookingActivityDto.stateReceivedTimestamp,
        isTimeEstimated = cookingActivityDto.isTimeEstimated,
        state = when (cookingActivityDto.state) {
          CookingActivityDto.CookingActivityStateDto.PAUSED -> CookingActivityState.PAUSED
          CookingActivityDto.CookingActivityStateDto.ACKNOWLEDGED -> CookingActivityState.ACKNOWLEDGED
          CookingActivityDto.CookingActivityStateDto.STALE -> CookingActivityState.STALE
          CookingActivityDto.CookingActivityStateDto.RUNNING -> CookingActivityState.RUNNING
          CookingActivityDto.CookingActivityStateDto.DONE -> CookingActivityState.DONE
        },
        primaryInfo = cookingActivityDto.primaryInfo,
        secondaryInfo = cookingActivityDto.secondaryInfo,
        separator = cookingActivityDto.separator,
        icon = cookingActivityDto.icon,
        leadingInfoText = cookingActivityDto.leadingInfoText,
        trailingInfoText = cookingActivityDto.trailingInfoText,
        recipeId = cookingActivityDto.recipeId,
        recipeImageUrl = cookingActivityDto.recipeImageUrl,
        messageTitle = cookingActivityDto.messageTitle,
        messageBody = cookingActivityDto.messageBody,
        messageCriticality = when (cookingActivityDto.messageCriticality) {
          CookingActivityDto.MessageCriticalityDto.INFO -> MessageCriticality.INFO
          CookingActivityDto.MessageCriticalityDto.WARNING -> MessageCriticality.WARNING
          CookingActivityDto.MessageCriticalityDto.ERROR -> MessageCriticality.ERROR
          else -> null
        },
        messageTint = when (cookingActivityDto.messageTint) {
          CookingActivityDto.MessageTintDto.PROMINENT -> MessageTint.PROMINENT
          CookingActivityDto.MessageTintDto.NONE -> MessageTint.NONE
          else -> MessageTint.DEFAULT
        },
        remainingDuration = cookingActivityDto.remainingDuration,
  )
}
