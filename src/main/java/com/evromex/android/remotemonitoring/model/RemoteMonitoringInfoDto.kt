/*
 * Holds one cooking activity's remote-monitoring snapshot: its state, timing fields (end, stale,
 * dismissal timestamps and remaining duration), display texts, icon and message details, read from
 * or written to JSON by Moshi.
 */
package com.evromex.android.remotemonitoring.model

import com.squareup.moshi.JsonClass
import androidx.annotation.Keep
import com.evromex.android.foundation.presentation.notificationcenter.viewmodel.model.CookingActivityIconUI

/**
 * Moshi generates this adapter at compile time, and Keep keeps the class from being stripped by
 * shrinking. Non-null fields such as cookingActivityId and remainingDuration must be present in
 * the JSON.
 */
@JsonClass(generateAdapter = true)
@Keep
data class RemoteMonitoringInfoDto(
    val id: Int,
    val recipeType: CookingActivityDto.RecipeTypeDto?,
    val cookingActivityId: String,
    val deviceId: String?,
    val endTimestamp: Long?,
    val stateReceivedTimestamp: Long,
    val isTimeEstimated: Boolean,
    val state: CookingActivityDto.CookingActivityStateDto,
    val primaryInfo: String?,
    val secondaryInfo: String?,
    val separator: String?,
    val icon: CookingActivityIconUI?,
    val staleTimestamp: Long?,
    val dismissalTimestamp: Long?,
    val infoText: String?,
    val messageTitle: String?,
    val messageBody: String?,
    val messageCriticality: CookingActivityDto.MessageCriticalityDto?,
    val remainingDuration: Long,

    val messageTint: CookingActivityDto.MessageTintDto?,
)
