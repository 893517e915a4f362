/*
 * Renders the full-screen phase-completed view. A scrolling area shows an animation and a title.
 * When data is present, it also shows the completed phase's subtitle and an optional rich-text
 * description of the next phase. Below that sit a divider and a fixed button bar, and a close
 * button overlays the top-start corner. The caller owns all state: buttonDisabled switches both
 * buttons at once, and the three callbacks report the user's choice upward.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.template.R as TemplateR
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.animation.FinishAnimation
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.DeviceTypePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.text.RichText
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.utilities.htmlStringResource
import com.garrorio.uicomponents.android.fsb.compose.FSBTextIconButton
import com.garrorio.uicomponents.android.fsb.compose.FSBSecondaryTextIconButton
import com.garrorio.uicomponents.android.fsb.compose.DefaultState
import com.garrorio.uicomponents.android.fsb.compose.DisabledState
import com.garrorio.uicomponents.android.fsb.compose.LoadingState
import a_plugin.AppTheme
import a_plugin.appColors
import a_plugin.appTypography
import com.garrorio.mobile.plugin.mg.mygoals.presentation.theme.spacingL
import com.garrorio.mobile.plugin.mg.mygoals.presentation.theme.spacingM
import com.garrorio.mobile.plugin.mg.mygoals.presentation.theme.spacingS
import com.garrorio.mobile.plugin.mg.mygoals.presentation.theme.spacingXl

/**
 * data may be null, in which case only the title appears and the continue label gets an empty
 * string for its next-phase placeholder. buttonDisabled defaults to false, so callers that never
 * pass it get both buttons in DefaultState.
 */
@Composable
fun PhaseCompletedScreen(
    data: PhaseCompletedBottomSheetData?,
    onContinue: () -> Unit,
    onNotNow: () -> Unit,
    onDismiss: () -> Unit,
    buttonDisabled: Boolean = false
) {
    // The Box lets the close button declared last sit on top of the column, and statusBarsPadding
    // on the Box keeps both below the status bar.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(appColors().background.secondary)
            .statusBarsPadding()
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            Spacer(Modifier.height(dimensionResource(id = R.dimen.spacing_5s)))
            // weight(1f) gives this scrolling column all the height left after the spacer, divider
            // and button bar. This keeps the buttons pinned at the bottom while long content
            // scrolls inside this bounded area.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = spacingL()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(dimensionResource(id = R.dimen.spacing_5s)))
                FinishAnimation(modifier = Modifier.size(100.dp))
                Spacer(Modifier.height(spacingXl()))
                Text(
                    text = stringResource(id = TemplateR.string.tmde_mobile_mygoals_overview_phase_completed_title),
                    color = appColors().text.primary,
                    style = appTypography().headline
                )
                // Subtitle and description are skipped entirely when data is null. Inside, data is
                // read directly rather than through the lambda's it, which is the same object
                // here.
                data?.let {
                    Spacer(Modifier.height(spacingS()))
                    Text(
                        text = htmlStringResource(id = TemplateR.string.tmde_mobile_mygoals_overview_phase_completed_subtitle, data.completedPhaseName),
                        color = appColors().text.primary,
                        style = appTypography().subtitle.copy(textAlign = TextAlign.Center)
                    )
                    // This it shadows the outer one and is the next phase description JsonObject
                    // handed to RichText. A null description drops only this spacer and text.
                    data.nextPhaseDescription?.let {
                        Spacer(Modifier.height(dimensionResource(id = R.dimen.spacing_5s)))
                        RichText(
                            document = it,
                            color = appColors().text.primary,
                            style = appTypography().body
                        )
                    }
                }
            }
            // Hairline separator between the scrolling content and the fixed button bar.
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 0.33.dp,
                color = appColors().surface.divider
            )
            // navigationBarsPadding keeps the buttons above the system navigation bar, since the
            // outer Box pads only for the status bar.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = spacingL(), vertical = spacingM())
                    .navigationBarsPadding()
            ) {
                // While disabled, the primary button shows its loading state and the secondary one is disabled
                FSBTextIconButton(
                    onClick = {
                        if (!buttonDisabled) {
                            // Taps while buttonDisabled is true are dropped here, so onContinue
                            // fires only while the button is in DefaultState.
                            onContinue()
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(
                        id = TemplateR.string.tmde_mobile_mygoals_overview_phase_completed_button_startnext,
                        data?.nextPhaseName ?: ""
                    ),
                    state = if (buttonDisabled) LoadingState else DefaultState
                )
                Spacer(Modifier.height(spacingM()))
                // onNotNow is passed straight through, so whether taps are ignored while
                // buttonDisabled is true rests on how the button treats DisabledState.
                FSBSecondaryTextIconButton(
                    onClick = onNotNow,
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = TemplateR.string.tmde_mobile_mygoals_overview_phase_completed_button_notnow),
                    state = if (buttonDisabled) DisabledState else DefaultState
                )
            }
        }
        // Declared after the column so it is drawn above it, aligned to the Box's top start, which
        // already sits below the status bar.
        IconButton(
            onClick = onDismiss,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = spacingM(), bottom = spacingL())
        ) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
    }
}

/**
 * Previews with null data, so each device and font-scale variant shows only the title and a
 * continue label with an empty next-phase name.
 */
@DeviceTypePreviews
@FontScalePreviews
@Composable
private fun PhaseCompletedScreenPreview() {
    AppTheme {
        PhaseCompletedScreen(
            data = null,
            onContinue = {},
            onNotNow = {},
            onDismiss = {}
        )
    }
}
