/*
 * Gives the two regeneration states, which kotlinx.serialization reads and writes as the lowercase
 * strings "pending" and "ready".
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum.RegenerationStateDto")
public enum class RegenerationStateDto {
    @SerialName("pending")
    PENDING,

    @SerialName("ready")
    READY,
}
