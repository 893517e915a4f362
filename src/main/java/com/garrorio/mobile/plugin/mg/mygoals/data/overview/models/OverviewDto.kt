/*
 * Models the overview response as four optional parts, decoded by kotlinx.serialization under the
 * listed JSON names.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.overview.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload missing any key still decodes.
 */
@Serializable
data class OverviewDto(
    @SerialName("activeProgram")
    val activeProgram: ActiveProgramDto? = null,
    @SerialName("overallFraction") val overallFraction: Float? = null,
    @SerialName("weightJournal") val weightJournal: WeightJournalDto? = null,
    @SerialName("regenerationIndex") val regenerationIndex: RegenerationIndexDto? = null,
)
