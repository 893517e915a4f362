/*
 * Serializes each program status as a lowercase snake_case JSON string instead of its Kotlin
 * constant name.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.module.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Enum for program status DTO.
 */
@Serializable
enum class ProgramStatusDto {
    /**
     * JSON carries "not_started", the serial name, rather than the constant name NOT_STARTED.
     */
    @SerialName("not_started") NOT_STARTED,
    @SerialName("started") STARTED,
    @SerialName("completed") COMPLETED
}
