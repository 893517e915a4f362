/*
 * Carries one cooking activity record parsed from JSON by a Moshi-generated adapter, with @Keep
 * preventing shrinking from removing it. It holds the activity's state, timestamps, display texts
 * and an optional message with criticality and tint, and the nested enums limit which values those
 * fields accept.
 */
package com.evromex.android.remotemonitoring.model

import com.squareup.moshi.JsonClass
import androidx.annotation.Keep
import java.util.Date

@Keep
@JsonClass(generateAdapter = true)
data class CookingActivityDto(
    val id: Int,
    val recipeType: RecipeTypeDto?,
    val cookingActivityId: String,
    val deviceId: String?,
    val completedTimestamp: Date?,
    val stateReceivedTimestamp: Date,
    val isTimeEstimated: Boolean,
    val state: CookingActivityStateDto,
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
    val messageCriticality: MessageCriticalityDto?,
    val remainingDuration: Long?,
    val messageTint: MessageTintDto?
) {

    @Keep
    enum class RecipeTypeDto {
        GARRORIO,
        CUSTOMER
    }

    /**
     * Moshi matches JSON strings to these constants by exact name, and an unrecognised name fails
     * parsing by default.
     */
    @Keep
    enum class CookingActivityStateDto {
        RUNNING,
        PAUSED,
        DONE,
        ACKNOWLEDGED,
        STALE
    }

    @Keep
    enum class MessageCriticalityDto {
        INFO,
        WARNING,
        ERROR
    }

    @Keep
    enum class MessageTintDto {
        DEFAULT,
        PROMINENT,
        NONE
    }
}
