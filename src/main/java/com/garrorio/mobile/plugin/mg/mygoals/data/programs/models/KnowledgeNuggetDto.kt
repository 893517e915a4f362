/*
 * Holds one knowledge nugget's id, title, minutes to complete, pages and status as a serializable
 * record.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs.models

import kotlinx.serialization.Serializable

/**
 * The generated kotlinx serializer needs IndividualPageDto and ProgramStatusDto to be serializable
 * too.
 */
@Serializable
data class KnowledgeNuggetDto(
    val id: String,
    val title: String,
    val minutesToComplete: Int,
    val pages: List<IndividualPageDto>,
    val status: ProgramStatusDto,
)
