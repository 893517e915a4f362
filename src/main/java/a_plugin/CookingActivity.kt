/*
 * One cooking activity with its device, timestamps, state, display texts, recipe data and an
 * optional message.
 */
package a_plugin

import java.util.Date

/**
 * Only messageTint has a default value, so every other field must be passed, including the
 * nullable ones.
 */
data class CookingActivity(
    val id: Int,
    val recipeType: CookingActivityType?,
    val cookingActivityId: String,
    val deviceId: String?,
    val completedTimestamp: Date?,
    val stateReceivedTimestamp: Date,
    val isTimeEstimated: Boolean,
    val state: CookingActivityState,
    val primaryInfo: String?,
    val secondaryInfo: String?,
    val separator: String?,
    val icon: String?,
    val leadingInfoText: String?,
    val trailingInfoText: String?,
    val recipeId: String?,
    val recipeImageUrl: String?,
    val messageTitle: String?,
    val messageBody: String?,
    val messageCriticality: CookingActivityOrigin?,
    val messageTint: MessageTint = MessageTint.DEFAULT,
    val remainingDuration: Long?
)
