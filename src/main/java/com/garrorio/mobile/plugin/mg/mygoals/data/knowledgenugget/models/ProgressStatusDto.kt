/*
 * Encodes and decodes a progress status as one of three lowercase snake_case strings through
 * kotlinx.serialization.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.knowledgenugget.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ProgressStatusDto {
    @SerialName("not_started")
    NOT_STARTED,
    @SerialName("started")
    STARTED,
    @SerialName("completed")
    COMPLETED,
}
