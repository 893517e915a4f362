/*
 * Lists the reasons a regeneration can be pending; kotlinx.serialization reads and writes each one
 * as the snake_case string in its SerialName.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The type's serial name says "enum", not the package's "enum_".
 */
@Serializable
@SerialName("com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum.RegenerationPendingReasonDto")
public enum class RegenerationPendingReasonDto {
    @SerialName("insufficient_data")
    INSUFFICIENT_DATA,

    @SerialName("frozen_no_recent_logs")
    FROZEN_NO_RECENT_LOGS,
}
