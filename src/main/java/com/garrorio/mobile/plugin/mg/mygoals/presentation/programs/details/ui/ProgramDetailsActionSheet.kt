/*
 * Shows a modal bottom sheet listing three program actions (restart, change program, end program),
 * followed by a divider and a cancel button. Tapping an option row passes the whole
 * ProgramDetailsSheetOption to onClick, so the caller can branch on its type. The cancel button
 * and any outside dismissal both go to onDismiss. The sheet never hides itself: it stays on screen
 * as long as the caller keeps it in composition.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.uicomponents.android.fsb.compose.FSBTextIconButton

import a_plugin.EmoPlusTheme
import a_plugin.dimenDp

/**
 * Renders the sheet inside the theme at each configuration that FontScalePreviews declares, with
 * no-op callbacks.
 */
@Composable
@FontScalePreviews
private fun ProgramDetailsActionSheetPreview() {
    EmoPlusTheme {
        ProgramDetailsSheet(onDismiss = {}, onClick = {})
    }
}

/**
 * The opt-in is needed because ModalBottomSheet and rememberModalBottomSheetState are marked
 * experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProgramDetailsSheet(
    onDismiss: () -> Unit,
    onClick: (ProgramDetailsSheetOption) -> Unit
) {
    // With skipPartiallyExpanded set to true, the sheet opens straight to full height and has no
    // half-expanded stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The list is rebuilt on every recomposition because stringResource and theme colors can only
    // be read inside a composable. The list order is the on-screen order from top to bottom. END
    // uses the tertiary colour, while the other two options use the primary one.
    val sheetOptions = listOf(
        ProgramDetailsSheetOption(
            R.drawable.ic_replay_1,
            stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_programs_button_restart),
            EmoPlusTheme.colors.interactivePrimaryDefault,
            ProgramDetailsSheetOptionType.RESTART
        ),
        ProgramDetailsSheetOption(
            R.drawable.ic_repeat,
            stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_programs_button_changeprogram),
            EmoPlusTheme.colors.interactivePrimaryDefault,
            ProgramDetailsSheetOptionType.CHANGE
        ),
        ProgramDetailsSheetOption(
            R.drawable.ic_delete,
            stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_programs_button_endprogram),
            EmoPlusTheme.colors.interactiveTertiaryDefault,
            ProgramDetailsSheetOptionType.END
        )
    )
    // With dragHandle set to null, no handle is drawn. Tapping outside the sheet or pressing back
    // still calls onDismissRequest.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = EmoPlusTheme.colors.backgroundPrimaryDefault,
        dragHandle = null
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimenDp(R.dimen.spacing_2s),
                    vertical = dimenDp(R.dimen.spacing_2s)
                ),
            verticalArrangement = Arrangement.spacedBy(dimenDp(R.dimen.spacing_0_75s))
        ) {
            // Modifier order matters here. The bottom padding comes before clickable, so it stays
            // outside the touch area. The padding after clickable sits inside the ripple and
            // enlarges the tap target.
            sheetOptions.forEach { option ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = dimenDp(R.dimen.spacing_1s))
                        .clickable { onClick(option) }
                        .padding(horizontal = dimenDp(R.dimen.spacing_1_5s), vertical = dimenDp(R.dimen.spacing_1s)),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(dimenDp(R.dimen.spacing_1s))
                ) {
                    // The icon has a null content description because the label next to it already
                    // carries the meaning for accessibility.
                    Icon(
                        painter = painterResource(option.icon),
                        contentDescription = null,
                        modifier = Modifier.testTag("modal_bottom_sheet_icon_tag"),
                        tint = option.color
                    )
                    // weight(1f) lets the label fill whatever row width the icon and spacing
                    // leave.
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .testTag("modal_bottom_sheet_text_tag"),
                        text = option.label,
                        style = EmoPlusTheme.typography.bodyLarge,
                        color = option.color
                    )
                }
            }
            Spacer(modifier = Modifier.height(dimenDp(R.dimen.spacing_1s)))
            HorizontalDivider(color = EmoPlusTheme.colors.dividerSectionInvertedDefault)

            val onCancelMessage = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_general_button_cancel)
            // Cancel reuses onDismiss, so the caller cannot tell a cancel tap from an outside
            // dismissal. The tag string here must stay equal to
            // ProgramDetailsActionSheetTestTags.MODAL_BOTTOM_SHEET_CANCEL_BUTTON_TAG.
            FSBTextIconButton(
                onClick = onDismiss,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("cancel_button_tag"),
                text = onCancelMessage
            )
        }
    }
}
