/*
 * Lays out NextStepCard under several step configurations, each in a padded, centered column, for
 * the Compose preview pane. The first preview builds two simple steps that differ only in
 * identifier and status (OPEN versus DONE), so both card states sit side by side. The second
 * preview gets three steps from recipeSliderStep, each with a different numeric argument. Cards
 * are separated by spacers that use the same spacing resource as the column padding.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.DailyGuidanceStep
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.DailyGuidanceStepDependsOn
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.SimpleStepContent
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.StepContentType
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.StepUserStatus

@Preview(showBackground = true)
@Composable
fun previewNextStepCards() {
    Column(
        modifier = Modifier
            .padding(dimenDp(R.dimen.spacing_2s)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Start and end times come from todayDateTimeStart and todayDateTimeEnd, while the date
        // field stays a fixed literal. The dependency list is empty. Feature is not passed, so its
        // default value applies.
        val step1 = DailyGuidanceStep(
            contentType = StepContentType.SIMPLE,
            date = "2024-06-01",
            dependsOn = DailyGuidanceStepDependsOn(emptyList()),
            identifier = "1",
            isMaintenance = false,
            status = StepUserStatus.OPEN,
            dateTimeStart = todayDateTimeStart,
            dateTimeEnd = todayDateTimeEnd,
            track = null,
            content = SimpleStepContent(
                iconUrl = "icon1",
                imageUrl = "https://example.com",
                description = "Drink a glass of water"
            ),
            phase = null,
            push = null
        )

        NextStepCard(step = step1)
        Spacer(modifier = Modifier.height(dimenDp(R.dimen.spacing_2s)))
        // This step is identical to step1 except for its identifier and its DONE status, so any
        // visual difference between the two cards comes from status alone.
        val step2 = DailyGuidanceStep(
            contentType = StepContentType.SIMPLE,
            date = "2024-06-01",
            dependsOn = DailyGuidanceStepDependsOn(emptyList()),
            identifier = "2",
            isMaintenance = false,
            status = StepUserStatus.DONE,
            dateTimeStart = todayDateTimeStart,
            dateTimeEnd = todayDateTimeEnd,
            track = null,
            content = SimpleStepContent(
                iconUrl = "icon1",
                imageUrl = "https://example.com",
                description = "Drink a glass of water"
            ),
            phase = null,
            push = null
        )

        NextStepCard(step = step2)
    }
}

/**
 * This preview uses the same column layout as the previous one, with recipe slider steps in place
 * of simple steps.
 */
@Preview(showBackground = true)
@Composable
fun previewRecipeSliderSteps() {
    Column(
        modifier = Modifier
            .padding(dimenDp(R.dimen.spacing_2s)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each call passes an identifier string and a number. The three calls use 1, 2 and 4,
        // which gives three variants of the same card stacked vertically.
        val step = recipeSliderStep("1", 1)

        NextStepCard(step = step)

        Spacer(modifier = Modifier.height(dimenDp(R.dimen.spacing_2s)))

        val step2 = recipeSliderStep("2", 2)

        NextStepCard(step = step2)

        Spacer(modifier = Modifier.height(dimenDp(R.dimen.spacing_2s)))

        val step3 = recipeSliderStep("3", 4)

        NextStepCard(step = step3)
    }
}
