/*
 * Renders a labelled free-text input for onboarding: a label above a BasicTextField whose value is
 * fully controlled by the caller through text and onTextChanged. A shared MutableInteractionSource
 * tracks focus, and the label switches to the accent colour while the field has focus. On every
 * text layout, a coroutine from the composition scope asks the BringIntoViewRequester to scroll
 * the field into view. The keyboard's Done action hides the soft keyboard first and then calls
 * onDone. While the text is blank, a placeholder is overlaid in the same Box.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables

import a_plugin.AppTheme
import androidx.compose.material3.Text
import a_plugin.appColors
import a_plugin.appTypography

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R
import kotlinx.coroutines.launch
import kotlin.text.isBlank

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun OnboardingFreeTextItem(
    label: String,
    placeholderText: String,
    text: String,
    onTextChanged: (String) -> Unit,
    onDone: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // Remembered so the same source survives recomposition; the text field below emits its
        // focus interactions into it, which is what makes isFocused work.
        val interactionSource = remember { MutableInteractionSource() }
        // True while the text field holds focus, and it switches the label colour between accent
        // and primary.
        val isFocused by interactionSource.collectIsFocusedAsState()
        val bringIntoViewRequester = remember { BringIntoViewRequester() }
        // Scope tied to this composable's lifetime; bringIntoView is a suspend call, so the
        // non-suspending onTextLayout callback must launch it here.
        val scope = rememberCoroutineScope()
        // May be null when no software keyboard controller is available; the Done handler then
        // skips hiding the keyboard but still calls onDone.
        val keyboardController = LocalSoftwareKeyboardController.current
        Text(
            text = label,
            style = appTypography().body,
            color = if (isFocused) appColors().text.accent else appColors().text.primary,
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_1s)))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 26.dp)
        ) {
            // The shown value only changes when the caller passes the new string back as text, so
            // a caller that ignores onTextChanged leaves the field unchanged.
            BasicTextField(
                value = text,
                onValueChange = onTextChanged,
                modifier = Modifier
                    .fillMaxWidth()
                    .bringIntoViewRequester(bringIntoViewRequester)
                    .testTag(OnboardingFreeTextItemTestTags.FREE_TEXT_FIELD_TAG),
                textStyle = appTypography().body,
                keyboardOptions = KeyboardOptions(
                    autoCorrectEnabled = false,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        keyboardController?.hide()
                        onDone()
                    }
                ),
                // Keep the field visible while the text grows
                onTextLayout = {
                    scope.launch {
                        bringIntoViewRequester.bringIntoView()
                    }
                },
                interactionSource = interactionSource,
            )
            // Placeholder drawn over the empty field
            if (text.isBlank()) {
                // Because the check uses isBlank, whitespace-only text such as "  " also shows the
                // placeholder, drawn at the Box's top-start over those spaces.
                Text(
                    text = placeholderText,
                    style = appTypography().body,
                    color = appColors().text.secondary,
                )
            }
        }
    }
}

/**
 * Uses empty text, so the placeholder is shown and the label uses the primary colour.
 */
@Preview(showBackground = true)
@Composable
private fun OnboardingFreeTextItemPreview() {
    AppTheme {
        OnboardingFreeTextItem(
            label = "Free text",
            placeholderText = "Free text comes here",
            text = "",
            onTextChanged = {},
            onDone = {},
        )
    }
}
