/*
 * Names one item by its id together with its kind.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.postProgressUseCase.model

data class Entity(
    val entityId: String,
    val entityType: EntityType
)
