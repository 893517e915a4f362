/*
 * Describes one program for the presentation layer: its text fields, an optional JSON description,
 * a typed content status, a separate string status, an optional stop time and an optional overview
 * image.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.model

import kotlinx.serialization.json.JsonObject

/**
 * isOnboardingComplete defaults to null rather than false, so it can stay unset; isComingSoon
 * defaults to false.
 */
internal data class Program(
    val id: String,
    val title: String,
    val summary: String,
    val description: JsonObject?,
    val contentStatus: ProgramStatus,
    val programStatus: String,
    val stoppedAt: String?,
    val overviewImage: Image?,
    val isOnboardingComplete: Boolean? = null,
    val isComingSoon: Boolean = false,
)
