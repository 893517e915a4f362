/*
 * Renders the daily guidance step list. NextStepsList splits the incoming steps into up to three
 * plain cards, one stacked card and a hidden remainder, and switches between collapsed and
 * expanded views through the caller's isExpanded flag. When collapsed, the stacked card shows two
 * scaled back layers under it and tapping it calls onShowAll. When expanded, the remainder is
 * animated in and an arrow button calls onAction. NextStepCardsStack draws the stacked card with
 * SubcomposeLayout, and NextStepsListSkeleton draws four fixed placeholder cards.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.DailyGuidanceStep
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.DailyGuidanceStepDependsOn
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.SimpleStepContent
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.StepContentType
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.StepUserStatus
import com.garrorio.mobile.plugin.template.R
import a_plugin.ShadowLevel
import a_plugin.fsbShadow

@Composable
fun NextStepsList(
    steps: List<DailyGuidanceStep>,
    onStepClick: (String) -> Unit = {},
    isExpanded: Boolean = false,
    onShowAll: () -> Unit = {},
    onAction: () -> Unit = {},
) {
    // The fourth step (or the last one of shorter lists) is shown as a card stack hiding the remaining steps
    val firstSteps: List<DailyGuidanceStep>
    val lastStep: DailyGuidanceStep
    val restSteps: List<DailyGuidanceStep>
    // At least one step is needed, because an empty list makes steps.last() throw. For six steps,
    // firstSteps holds indexes 0 to 2, lastStep is index 3 and restSteps holds 4 and 5. For two
    // steps, firstSteps holds index 0, lastStep is index 1 and restSteps is empty. For one step,
    // firstSteps is empty.
    if (steps.size >= 4) {
        firstSteps = steps.take(3)
        lastStep = steps.drop(3).first()
        restSteps = steps.drop(4)
    } else {
        firstSteps = steps.take(steps.size - 1)
        lastStep = steps.last()
        restSteps = emptyList()
    }

    Column {
        Text(
            text = stringResource(R.string.tmde_mobile_mygoals_dailyguidance_title),
            modifier = Modifier.align(Alignment.Start).padding(bottom = 26.dp),
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface,
        )
        firstSteps.forEach { step ->
            NextStepCard(
                modifier = Modifier.clickable { onStepClick(step.id) },
                item = step,
                enabled = false,
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = com.garrorio.evromex.R.dimen.spacing_1s)))
        }

        NextStepCardsStack(
            modifier = Modifier.clickable {
                // The same condition as withBackLayers decides what a tap does: a visible stack
                // expands the list, otherwise the card opens like any other step.
                if (!isExpanded && restSteps.isNotEmpty()) onShowAll() else onStepClick(lastStep.id)
            },
            item = lastStep,
            withBackLayers = !isExpanded && restSteps.isNotEmpty(),
        )
        // Separates the stacked card from the revealed steps; it is added whenever the list is
        // expanded, even if restSteps is empty.
        if (isExpanded) {
            Spacer(modifier = Modifier.height(dimensionResource(id = com.garrorio.evromex.R.dimen.spacing_1s)))
        }
        // AnimatedVisibility animates each remaining step in or out when isExpanded changes, so
        // the collapse and expand transitions are not abrupt.
        restSteps.forEachIndexed { index, step ->
            AnimatedVisibility(visible = isExpanded) {
                NextStepCard(
                    modifier = Modifier.clickable { onStepClick(step.id) },
                    item = step,
                    enabled = false,
                )
            }

            // No spacer goes after the last revealed step, because the wider spacing_1_5s gap
            // above the arrow button follows it.
            if (isExpanded && index != restSteps.lastIndex) {
                Spacer(modifier = Modifier.height(dimensionResource(id = com.garrorio.evromex.R.dimen.spacing_1s)))
            }
        }
        if (isExpanded) {
            Spacer(modifier = Modifier.height(dimensionResource(id = com.garrorio.evromex.R.dimen.spacing_1_5s)))
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                val shape = RoundedCornerShape(dimensionResource(id = com.garrorio.evromex.R.dimen.radius_r))
                // Shown only when expanded. The clip and background use the same rounded shape, so
                // the surface colour stops at the rounded corners, and the tap is forwarded to
                // onAction.
                IconButton(
                    onClick = { onAction() },
                    modifier = Modifier
                        .fsbShadow(shape, ShadowLevel.DROP_SHADOW_2)
                        .clip(shape)
                        .background(MaterialTheme.colorScheme.surface)
                        .align(Alignment.Center),
                    colors = IconButtonDefaults.iconButtonColors(contentColor = MaterialTheme.colorScheme.onSurface),
                    shape = shape,
                ) {
                    Icon(imageVector = Icons.Filled.KeyboardArrowUp, contentDescription = null)
                }
            }
        }
    }
}

@Composable
fun NextStepsListSkeleton() {
    Column {
        // Draws four copies of one fixed sample step with enabled = true, the only call here that
        // passes true, and puts spacers only between cards, since index 3 is the last.
        repeat(4) { index ->
            NextStepCard(
                enabled = true,
                item = DailyGuidanceStep(
                    contentType = StepContentType.SIMPLE,
                    date = "2024-06-01",
                    dependsOn = DailyGuidanceStepDependsOn(
                        stepIds = listOf(),
                    ),
                    id = "1",
                    triggerStepsRefresh = false,
                    userStatus = StepUserStatus.OPEN,
                    validFromLocalTime = "08:00",
                    validUntilLocalTime = "",
                    feedbackResponse = null,
                    simpleStepContent = SimpleStepContent("icon1", "https://example.com", "Next step title with two lines max"),
                    toMarkDoneContent = null,
                    recipeSliderContent = null,
                ),
            )
            if (index != 3) {
                Spacer(modifier = Modifier.height(dimensionResource(id = com.garrorio.evromex.R.dimen.spacing_1s)))
            }
        }
    }
}

@Composable
fun NextStepCardsStack(
    modifier: Modifier,
    item: DailyGuidanceStep,
    withBackLayers: Boolean = true,
) {
    @Composable
    fun NextStepCardScaled(step: DailyGuidanceStep, scale: Float) {
        NextStepCard(
            modifier = Modifier.graphicsLayer(scaleX = scale, scaleY = scale),
            item = step,
            enabled = false,
        )
    }
    SubcomposeLayout { constraints ->
        val mainPlaceable = subcompose("first") {
            NextStepCard(modifier = modifier, item = item, enabled = false)
        }.first()
            .measure(constraints)
        // Both back layers show the same step scaled to 97% and 94%. Scaling through graphicsLayer
        // changes drawing only, so they measure as large as the front card, and their shrunken
        // edges show below it once offset. They are subcomposed and measured even when
        // withBackLayers is false, but then not placed.
        val backPlaceable1 = subcompose("second") { NextStepCardScaled(item, 0.97f) }.first()
            .measure(constraints)
        val backPlaceable2 = subcompose("third") { NextStepCardScaled(item, 0.94f) }.first()
            .measure(constraints)
        val verticalOffset = 8.dp.roundToPx()
        val stackOffset = if (withBackLayers) verticalOffset * 2 else 0
        // With back layers the stack is 16dp taller than the front card, leaving room for the 8dp
        // and 16dp offsets given to the two back layers; without them it is exactly the front
        // card's height.
        val intermediate = mainPlaceable.height + stackOffset
        layout(
            width = mainPlaceable.width,
            height = intermediate,
        ) {
            if (withBackLayers) {
                // back cards are placed first so that the main card is drawn on top of them
                backPlaceable2.place(0, verticalOffset * 2)
                backPlaceable1.place(0, verticalOffset, 0f)
            }
            mainPlaceable.place(0, 0)
        }
    }
}
