/*
 * Draws a labelled, single-line outlined text field with an optional clear button, a length limit,
 * an error row and a character counter, all styled from themeColors() and themeTypography(). Focus
 * is kept in remembered state that onFocusChanged updates. That state sets the label colour and
 * decides whether the clear button replaces the caller's trailing icon. The field is controlled:
 * it shows only the value passed in and reports edits through onValueChange after dropping text
 * longer than maxLength. Below the field, one row puts the error icon and message at the start and
 * the counter at the end.
 */
package a_plugin

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R

object OutlinedInputFieldScaffold {
    /**
     * A null value is shown as empty text and counted as length 0. The icon default is a warning
     * vector resource loaded during composition. Passing icon = null removes it from the error
     * row.
     */
    @JvmStatic
    @Composable
    fun OutlinedInputField(
        value: String?,
        label: String,
        modifier: Modifier = Modifier,
        counterTextRes: Int? = null,
        maxLength: Int? = null,
        showClearButton: Boolean = false,
        placeholder: String? = null,
        onValueChange: (String) -> Unit = {},
        leadingIcon: (@Composable () -> Unit)? = null,
        trailingIcon: (@Composable () -> Unit)? = null,
        prefix: (@Composable () -> Unit)? = null,
        suffix: (@Composable () -> Unit)? = null,
        isError: Boolean = false,
        icon: ImageVector? = ImageVector.vectorResource(R.drawable.ic_warning_filled),
        errorMessage: String? = null,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        keyboardActions: KeyboardActions = KeyboardActions.Default,
        visualTransformation: VisualTransformation = VisualTransformation.None,
        tag: String? = null,
    ) {
        // A null or blank tag adds no test tag at all, so an empty string never becomes a
        // semantics tag.
        val nonBlankTag = if (tag != null && !tag.isBlank()) tag else null
        // Only applied to the clear button inside the trailing slot
        val tagModifier = nonBlankTag?.let { Modifier.semantics { testTag = it } } ?: Modifier

        // Both values are remembered, so the requester and the focus flag survive recomposition.
        val focusRequester = remember { FocusRequester() }
        val isFocused = remember { mutableStateOf(false) }
        // Counts the raw value, not the visually transformed text, so a masking transformation
        // does not change the counter.
        val count = value?.length ?: 0

        Column(modifier = modifier) {
            // Error wins over focus, so a field in error keeps the error colour even while it is
            // focused.
            val labelColor =
                if (isError) {
                    themeColors().text.error
                } else if (isFocused.value) {
                    themeColors().text.accent
                } else {
                    themeColors().text.primary
                }
            Text(text = label, style = themeTypography().body, color = labelColor)
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_1s)))

            OutlinedTextField(
                value = value ?: "",
                textStyle = themeTypography().body,
                modifier =
                    Modifier.fillMaxWidth()
                        .onFocusChanged { isFocused.value = it.isFocused }
                        .focusRequester(focusRequester),
                colors =
                    OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = themeColors().text.accent,
                        unfocusedBorderColor = themeColors().text.primary,
                        unfocusedTrailingIconColor = themeColors().neutral.primary,
                        focusedTrailingIconColor = themeColors().neutral.strong,
                        unfocusedPlaceholderColor = themeColors().neutral.subtle,
                        focusedPlaceholderColor = themeColors().neutral.muted,
                    ),
                shape = RoundedCornerShape(dimensionResource(R.dimen.radius_r)),
                trailingIcon =
                    if (isFocused.value && showClearButton || trailingIcon != null) {
                        {
                            // The slot exists when the clear button applies or when a caller icon
                            // is given. Inside it, focus decides what shows. For example, with
                            // showClearButton true and a trailing icon, the icon shows while
                            // unfocused and the clear button while focused.
                            if (showClearButton && isFocused.value) {
                                // Clearing calls the caller's onValueChange directly with an empty
                                // string, which would always pass the maxLength check anyway.
                                IconButton(onClick = { onValueChange("") }, modifier = tagModifier) {
                                    Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
                                }
                            } else {
                                trailingIcon?.invoke()
                            }
                        }
                    } else {
                        // When neither the clear button nor a caller icon applies, the trailing
                        // slot is null and no icon is drawn.
                        null
                    },
                // Input longer than maxLength is ignored
                onValueChange = { newValue ->
                    if (maxLength == null || newValue.length <= maxLength) {
                        // With maxLength 5, typing a sixth character or pasting a longer text
                        // yields a newValue over the limit. That value is dropped whole, not
                        // truncated. The field keeps the old text because it only shows what the
                        // caller passes back.
                        onValueChange(newValue)
                    }
                },
                placeholder = {
                    if (placeholder != null) {
                        // When placeholder is null, the lambda is still passed but draws nothing.
                        Text(text = placeholder)
                    }
                },
                leadingIcon = leadingIcon,
                prefix = prefix,
                suffix = suffix,
                isError = isError,
                visualTransformation = visualTransformation,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = true,
                maxLines = 1,
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_0_5s)))

            // The weighted spacer pushes the counter to the end edge whether or not the error
            // content is present.
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // Error visuals depend only on isError, so an errorMessage or icon given without
                // isError shows nothing.
                if (isError) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        if (icon != null) {
                            Icon(
                                imageVector = icon,
                                contentDescription = null,
                                tint = themeColors().text.error,
                                modifier =
                                    Modifier.padding(end = 5.dp)
                                        .height(dimensionResource(R.dimen.spacing_2s))
                                        .width(dimensionResource(R.dimen.spacing_2_5s)),
                            )
                        }
                        if (errorMessage != null) {
                            Text(
                                text = errorMessage,
                                style = themeTypography().caption,
                                color = themeColors().text.error,
                                textAlign = TextAlign.Start,
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.weight(1f))
                // Both values are needed because the format resource receives the current length
                // and the limit as its arguments. For example, "abc" with maxLength 10 passes 3
                // and 10.
                if (counterTextRes != null && maxLength != null) {
                    Text(
                        text = stringResource(counterTextRes, count, maxLength),
                        style = themeTypography().caption,
                        color = themeColors().text.secondary,
                    )
                }
            }
        }
    }
}
