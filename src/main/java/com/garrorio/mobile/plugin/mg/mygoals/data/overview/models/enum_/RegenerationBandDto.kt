/*
 * Four bands read from lowercase JSON strings; declaration order fixes ordinals zero to three,
 * which any ordinal comparison relies on, while decoding matches only the names.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum.RegenerationBandDto")
@Serializable
enum class RegenerationBandDto {
    @SerialName("depleting")
    DEPLETING,

    @SerialName("recovering")
    RECOVERING,

    @SerialName("regenerating")
    REGENERATING,

    @SerialName("renewal")
    RENEWAL
}
