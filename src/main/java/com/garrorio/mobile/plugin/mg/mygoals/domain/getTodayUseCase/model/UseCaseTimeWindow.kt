/*
 * A from and to time pair. Both are required and stored as strings.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model

data class UseCaseTimeWindow(
    val fromTime: String,
    val toTime: String
)
