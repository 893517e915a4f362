package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases

import a_plugin.IconComposables
import a_plugin.M3AliasTokens
import a_plugin.PainterResources
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.garrorio.evromex.R

/**
 * A null newPhaseDescription covers the screen without a next-phase description.
 */
@Preview
@Composable
private fun previewPhaseCompletedScreen() =
    PhaseCompletedScreen(
        phaseData = PhaseCompletedBottomSheetData(
            currentPhaseName = "Phase 1",
            newPhaseName = "Phase 2",
            newPhaseDescription = null
        ),
        onContinueClick = {},
        onRemoveGoalClick = {},
        onCloseClick = {}
    )

/**
 * The label comes from the template module's R, not com.garrorio.evromex.R. The tint is read from
 * the current alias tokens, so it follows the active theme.
 */
@Composable
fun closeIconButton() = IconComposables.render(
    icon = PainterResources.resolvePainter(R.drawable.ic_close),
    contentDescription = stringResource(id = com.garrorio.mobile.plugin.template.R.string.tmde_general_button_close),
    tintOverride = M3AliasTokens.current.colors.iconTint
)
