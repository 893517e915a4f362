/*
 * Reads and writes a page's visited state through kotlinx.serialization, using the strings
 * "visited" and "not_visited".
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PageStatusDto {
    @SerialName("visited")
    VISITED,

    @SerialName("not_visited")
    NOT_VISITED
}
