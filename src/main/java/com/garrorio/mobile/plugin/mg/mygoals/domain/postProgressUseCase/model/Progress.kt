/*
 * Wraps a list of entities so they travel as one value.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.postProgressUseCase.model

data class Progress(
    val entities: List<Entity>
)
