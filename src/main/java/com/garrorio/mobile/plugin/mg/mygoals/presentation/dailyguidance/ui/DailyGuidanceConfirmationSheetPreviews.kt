/*
 * Builds one fixed step and hands it, with a title and three benefit bullets, to
 * DailyGuidanceConfirmationSheet so the sheet appears in the Compose preview pane. Nothing is
 * loaded or stored, and every value is a literal.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.DailyGuidanceStep
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.DailyGuidanceStepDependsOn
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.SimpleStepContent
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.StepContentType
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.StepUserStatus

@Preview(showBackground = true)
@Composable
fun previewConfirmationSheet() {

    // The step is SIMPLE, OPEN and non-maintenance, with one dependency. Its optional track,
    // phase, push and feature fields are all null, so only the content block carries display data.
    val previewStep = DailyGuidanceStep(
        contentType = StepContentType.SIMPLE,
        date = "2024-01-01",
        dependsOn = DailyGuidanceStepDependsOn(listOf("step0")),
        identifier = "step1",
        isMaintenance = false,
        status = StepUserStatus.OPEN,
        dateTimeStart = "08:00",
        dateTimeEnd = "20:00",
        track = null,
        content = SimpleStepContent(
            iconUrl = "water_glass",
            imageUrl = null,
            description = "Drink 2 Liter Water or Tea"
        ),
        phase = null,
        push = null,
        feature = null
    )

    // The title is passed separately from the step, so here it matches the step description only
    // because the same text is repeated. Editing one leaves the other unchanged.
    DailyGuidanceConfirmationSheet(
        title = "Drink 2 Liter Water or Tea",
        dailyGuidanceStep = previewStep,
        bullets = listOf(
            "Helps your body work properly and stay balanced.",
            "Improves focus, energy, and physical performance.",
            "Flushes waste and supports organs and joints."
        )
    )
}
