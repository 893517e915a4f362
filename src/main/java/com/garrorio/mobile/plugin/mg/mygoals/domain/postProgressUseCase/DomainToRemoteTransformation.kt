/*
 * Maps a domain progress to the update payload, with one update per entity in list order, each
 * carrying the entity id and a type label.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.postProgressUseCase

import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.ProgramUpdateDto
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.ProgramUpdatesDto
import com.garrorio.mobile.plugin.mg.mygoals.domain.postProgressUseCase.model.Entity
import com.garrorio.mobile.plugin.mg.mygoals.domain.postProgressUseCase.model.EntityType
import com.garrorio.mobile.plugin.mg.mygoals.domain.postProgressUseCase.model.Progress

fun Progress.toProgramUpdatesDto() = ProgramUpdatesDto(
    updates = entities.map { it.toProgramUpdateDto() },
)

private fun Entity.toProgramUpdateDto() = ProgramUpdateDto(
    id = entityId,
    type = entityType.toUpdateType()
)

/**
 * Both quiz kinds map to Quiz; because this when has no else branch, a new EntityType value will
 * not compile until it is mapped here.
 */
fun EntityType.toUpdateType(): String = when (this) {
    EntityType.MULTIPLE_CHOICE_QUIZ, EntityType.SINGLE_CHOICE_QUIZ -> "Quiz"
    EntityType.CONTENT_PAGE -> "ContentPage"
}
