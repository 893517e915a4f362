/*
 * Maps domain program models to the presentation Program. A full program keeps its fields, maps
 * its content status, formats its stop time as a UI date string through DateTimeUtils, and
 * converts its image. A preview has no status of its own, so it gets NOT_STARTED, the "comingSoon"
 * status string and nulls for description and stop time. Both mappers share the private status and
 * image helpers.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.transformation

import com.garrorio.mobile.plugin.mg.mygoals.common.time.DateTimeUtils
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.model.UseCaseImage
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.model.UseCaseProgram
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.model.UseCaseProgramPreview
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.model.UseCaseProgramStatus
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.model.Image
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.model.Program
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.model.ProgramStatus

// UseCaseProgramStatus → ProgramStatus
private fun UseCaseProgramStatus.toProgramStatus(): ProgramStatus =
    when (this) {
        // This when has no else branch and covers all three domain values, so a new domain status
        // breaks compilation until it is mapped here.
        UseCaseProgramStatus.COMPLETED -> ProgramStatus.COMPLETED
        UseCaseProgramStatus.NOT_STARTED -> ProgramStatus.NOT_STARTED
        UseCaseProgramStatus.STARTED -> ProgramStatus.STARTED
    }

private fun UseCaseImage.toImage(): Image =
    Image(
        url = url,
        altText = altText
    )

// UseCaseProgram → Program
internal fun UseCaseProgram.toProgram(): Program = Program(
    id,
    title,
    summary,
    description,
    contentStatus.toProgramStatus(),
    programStatus,
    stoppedAt?.let { with(DateTimeUtils) { it.toUiDateString() } },
    image?.toImage(),
    isOnboardingComplete
)

// UseCaseProgramPreview → Program
internal fun UseCaseProgramPreview.toProgram(): Program = Program(
    id,
    name,
    summary,
    null,
    ProgramStatus.NOT_STARTED,
    "comingSoon",
    null,
    image?.toImage(),
    null,
    true
)
