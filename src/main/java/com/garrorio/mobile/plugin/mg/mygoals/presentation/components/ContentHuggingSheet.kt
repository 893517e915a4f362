/*
 * Shows a modal bottom sheet that sizes to its content and stacks an optional header, the caller's
 * content, an optional full-width button and a bottom slot inside one Box. The header and button
 * are overlays pinned to the top and bottom edges. Their heights are measured after layout, stored
 * in state and fed back as top and bottom padding on the content column, so the content sits
 * between them. The measured values start at zero, so the content is first placed without that
 * padding and shifts once the overlays report their size and the sheet recomposes.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.uicomponents.android.fsb.compose.Enabled
import com.garrorio.uicomponents.android.fsb.compose.FSBTextButton
import a_plugin.AppTheme
import com.garrorio.uicomponents.android.fsb.compose.TextFieldState

/**
 * Title, icon and button text are all null here, so neither overlay is composed and both measured
 * heights stay zero.
 */
@FontScalePreviews
@Composable
private fun ContentHuggingSheetPreview() {
    AppTheme {
        ContentHuggingSheet(
            onDismiss = {},
            buttonText = null,
            onBackClicked = {},
            textFieldState = Enabled,
            title = null,
            iconRes = null,
            showDivider = false,
            topBar = {},
            content = {},
        )
    }
}

/**
 * onDismiss serves both the sheet's dismiss request and the header, while onBackClicked is wired
 * only to the button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContentHuggingSheet(
    onDismiss: () -> Unit,
    buttonText: String? = null,
    onBackClicked: (() -> Unit)? = null,
    textFieldState: TextFieldState = Enabled,
    title: String? = null,
    iconRes: Int? = null,
    showDivider: Boolean = true,
    topBar: @Composable BoxScope.() -> Unit = {},
    content: @Composable () -> Unit,
) {
    // Measured heights of the top bar and the button, used to keep the content clear of them
    var topBarHeight by remember { mutableStateOf(0) }
    // Stays 0 while buttonText is null, so the column gets no bottom padding and the bottom slot
    // rests on the sheet's lower edge.
    var bottomBarHeight by remember { mutableStateOf(0) }

    // skipPartiallyExpanded opens the sheet straight to full expansion, and the zeroed content
    // insets leave inset handling to the navigation bar and IME padding on the Box below.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        scrimColor = Color.Black.copy(alpha = 0.32f),
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0.dp, 0.dp, 0.dp, 0.dp) },
    ) {
        // imePadding lifts every child, including the bottom-aligned button, above the keyboard.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .navigationBarsPadding()
                .imePadding()
                .background(AppTheme.colors.background.primary),
        ) {
            // The header appears only when both title and iconRes are set; with either missing,
            // nothing writes topBarHeight.
            if (title != null && iconRes != null) {
                // The measured height includes the spacer under the header, so the content starts
                // below that gap as well.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.TopCenter)
                        .onGloballyPositioned { topBarHeight = it.size.height },
                ) {
                    DemoTopBar(title, iconRes, showDivider, onDismiss, true)
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_2s)))
                }
            }

            // Side padding follows showDivider: spacing_2s with the divider, none without it.
            val horizontalPadding = if (showDivider) dimensionResource(R.dimen.spacing_2s) else 0.dp
            Column(
                modifier = Modifier
                    .padding(horizontal = horizontalPadding)
                    .padding(
                        top = with(LocalDensity.current) { topBarHeight.toDp() },
                        bottom = with(LocalDensity.current) { bottomBarHeight.toDp() },
                    ),
            ) {
                content()
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_1_5s)))
            }

            // The button is optional, and its measured height pushes up both the content and the
            // bottom slot.
            if (buttonText != null) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .onGloballyPositioned { bottomBarHeight = it.size.height },
                ) {
                    // A null onBackClicked gives a button whose click does nothing, and
                    // textFieldState controls the button's state.
                    FSBTextButton(
                        onClick = onBackClicked ?: {},
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(dimensionResource(R.dimen.spacing_2s)),
                        text = buttonText,
                        iconVector = null,
                        state = textFieldState,
                    )
                }
            }

            // Despite its name, the topBar slot is pinned to the bottom and raised by the button's
            // measured height, so it sits just above the button. Because it is composed last, it
            // draws over the content column, whose padding leaves no room for it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(bottom = with(LocalDensity.current) { bottomBarHeight.toDp() }),
            ) {
                topBar()
            }
        }
    }
}
