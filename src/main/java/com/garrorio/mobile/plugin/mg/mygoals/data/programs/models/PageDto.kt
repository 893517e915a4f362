/*
 * Groups a page's individual pages with its id and program status.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs.models

import kotlinx.serialization.Serializable

@Serializable
data class PageDto(
    val id: String,
    val individualPages: List<IndividualPageDto>,
    val status: ProgramStatusDto
)
