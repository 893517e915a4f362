/*
 * Lays out a labelled debug input as a Column: a label row, then a single-line OutlinedTextField.
 * The state lives with the caller: fieldValue comes in and each edit goes out through
 * onValueChange, so the caller must pass the new value back in for typing to show.
 */
package a_plugin

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import com.evromex.android.presentation.debug.UiText

/**
 * A labelled outlined field of the debug menu (declared nowhere; written from its callers): the label row with its
 * optional content after the label, the field, and the note below it. Done on the keyboard runs [onKeyboardDone]
 * unless [keyboardActions] are given; the trailing icon, when given, runs [onTrailingIconClick].
 */
@Composable
fun OutlinedInputFieldScaffold(
    labelResId: String,
    fieldValue: String,
    isError: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onValueChange: (String) -> Unit = {},
    onAfterLabelRowContent: (@Composable () -> Unit)? = null,
    onKeyboardDone: () -> Unit = {},
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(onDone = { onKeyboardDone() }),
    supportingNote: UiText? = null,
    trailingIcon: Painter? = null,
    onTrailingIconClick: () -> Unit = {},
    trailingContentDescriptionResourceId: String? = null,
) {
    Column(modifier = modifier) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // labelResId is shown as the text itself, not looked up as a resource; isError
            // switches it to the theme's error colour, matching the field's own error state.
            Text(text = labelResId, style = themeTypography().body, color = if (isError) themeColors().text.error else themeColors().text.primary)
            // The weighted spacer takes the row's free width, which pushes onAfterLabelRowContent
            // to the right edge.
            Spacer(modifier = Modifier.weight(1f))
            onAfterLabelRowContent?.invoke()
        }
        // The trailing icon slot is filled only when a painter is given, and its content
        // description is trailingContentDescriptionResourceId used as plain text. A note shows
        // only when it is a UiText.StringResource; any other UiText shows nothing below the field.
        OutlinedTextField(
            value = fieldValue,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            isError = isError,
            singleLine = true,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            trailingIcon = trailingIcon?.let { icon ->
                { IconButton(onClick = onTrailingIconClick) { Icon(painter = icon, contentDescription = trailingContentDescriptionResourceId) } }
            },
            supportingText = (supportingNote as? UiText.StringResource)?.let { note -> { Text(text = stringResource(note.id)) } },
        )
    }
}
