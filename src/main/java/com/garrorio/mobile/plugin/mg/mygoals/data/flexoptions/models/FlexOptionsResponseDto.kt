/*
 * Serializable response wrapper holding the list of flex option entries.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.models

import kotlinx.serialization.Serializable

@Serializable
data class FlexOptionsResponseDto(
    val items: List<FlexOptionsDto>,
)
