/*
 * Maps data-layer program DTOs to their use-case models. toProgram and toProgramPreview are the
 * public entry points, and both hand nested images to the private toImage. toProgram also converts
 * the content status through the private enum mapping. Other fields are copied across unchanged.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.program

import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.ImageDto
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.ProgramDto
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.ProgramPreviewDto
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.ProgramStatusDto
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.model.UseCaseImage
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.model.UseCaseProgram
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.model.UseCaseProgramPreview
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.model.UseCaseProgramStatus

private fun ImageDto.toImage() = UseCaseImage(
    url = url,
    altText = altText
)

/**
 * The arguments are positional, so their order must match the UseCaseProgram constructor. Only
 * contentStatus is converted; programStatus is passed through as it is.
 */
fun ProgramDto.toProgram() = UseCaseProgram(
    id,
    title,
    summary,
    description,
    contentStatus.toUseCaseProgramStatus(),
    programStatus,
    stoppedAt,
    image?.toImage(),
    isOnboardingComplete
)

/**
 * A null image stays null.
 */
fun ProgramPreviewDto.toProgramPreview() = UseCaseProgramPreview(
    id = id,
    name = name,
    summary = summary,
    image = image?.toImage()
)

/**
 * This exhaustive when has no else branch, so a new ProgramStatusDto constant stops compilation
 * until it gets a mapping here.
 */
private fun ProgramStatusDto.toUseCaseProgramStatus() = when (this) {
    ProgramStatusDto.COMPLETED -> UseCaseProgramStatus.COMPLETED
    ProgramStatusDto.NOT_STARTED -> UseCaseProgramStatus.NOT_STARTED
    ProgramStatusDto.STARTED -> UseCaseProgramStatus.STARTED
}
