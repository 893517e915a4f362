/*
 * Domain model of one program, with display text, a nullable JSON description, content and program
 * status, and an optional image; onboarding completion defaults to null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.program.model

import kotlinx.serialization.json.JsonObject

data class UseCaseProgram(
    val id: String,
    val title: String,
    val summary: String,
    val description: JsonObject?,
    val contentStatus: UseCaseProgramStatus,
    val programStatus: String,
    val stoppedAt: String?,
    val image: UseCaseImage?,
    val isOnboardingComplete: Boolean? = null,
)
