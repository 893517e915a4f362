/*
 * Serializable model of cooked-meal progress, with current count, goal, fraction and per-day data.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.dashboard.models

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing JSON keys decode to defaults instead of failing.
 */
@Serializable
data class CookedMealsDto(
    val current: Int = 0,
    val days: DaysDto = DaysDto(),
    val fraction: Double = 0.0,
    val goal: Int = 0,
)
