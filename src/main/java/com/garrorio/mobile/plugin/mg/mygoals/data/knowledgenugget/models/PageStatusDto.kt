/*
 * Maps the page status strings "visited" and "not_visited" to enum constants for
 * kotlinx.serialization.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.knowledgenugget.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PageStatusDto {
    @SerialName("visited")
    VISITED,
    @SerialName("not_visited")
    NOT_VISITED,
}
