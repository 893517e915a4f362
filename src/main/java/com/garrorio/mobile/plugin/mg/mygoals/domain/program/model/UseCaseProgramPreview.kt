/*
 * Lighter program summary holding only id, name, summary and an optional image.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.program.model

data class UseCaseProgramPreview(
    val id: String,
    val name: String,
    val summary: String,
    val image: UseCaseImage?
)
