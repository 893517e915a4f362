/*
 * Splits a dialog into two parts. ContentDialog is the window: it hosts any content and only sizes
 * it. FsdDialogContract is the body: it lays out its parts from whichever arguments are non-null.
 * The two dismiss paths are separate: back presses and outside taps reach ContentDialog's
 * onDismissRequest, while the close and dismiss buttons reach the body's onDismiss, so a caller
 * passes a handler to each.
 */
package a_plugin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * The design system's dialog window. With isFullscreenOnCompact it fills a compact screen (narrower
 * than 600dp); otherwise it takes the platform's dialog width.
 */
@Composable
fun ContentDialog(
    onDismissRequest: () -> Unit,
    isFullscreenOnCompact: Boolean,
    content: @Composable () -> Unit,
) {
    // Example: with the flag on, a 411dp-wide screen goes fullscreen while an 800dp one keeps the
    // platform width; with the flag off, neither does. The width is read from LocalConfiguration,
    // so a rotation recomputes it.
    val fullscreen = isFullscreenOnCompact && LocalConfiguration.current.screenWidthDp < 600
    // The platform's default width has to be switched off, or fillMaxSize below could not reach
    // the screen's full width.
    Dialog(onDismissRequest = onDismissRequest, properties = DialogProperties(usePlatformDefaultWidth = !fullscreen)) {
        Surface(
            modifier = if (fullscreen) Modifier.fillMaxSize() else Modifier,
            shape = if (fullscreen) MaterialTheme.shapes.extraSmall else MaterialTheme.shapes.large,
        ) {
            content()
        }
    }
}

/**
 * The dialog's body: a close button, then the icon, title and text (customText wins over text),
 * then an action row with each action whose text is given. Once the completion action is clicked,
 * its button reads onCompletionActionClickedText where that is given. The close and dismiss
 * buttons call onDismiss.
 */
@Composable
fun FsdDialogContract(
    title: String? = null,
    text: String? = null,
    customText: (@Composable () -> Unit)? = null,
    icon: (@Composable () -> Unit)? = null,
    completionActionText: String? = null,
    dismissActionText: String? = null,
    onCompletionActionClicked: () -> Unit = {},
    onCompletionActionClickedText: String? = null,
    onDismiss: () -> Unit,
) {
    // remember keeps the flag across recompositions but not once the body leaves composition;
    // nothing sets it back to false.
    var completionClicked by remember { mutableStateOf(false) }
    Column(Modifier.padding(16.dp)) {
        // Full width, so TopEnd puts the close button at the right edge.
        Box(Modifier.fillMaxWidth()) {
            IconButton(onClick = onDismiss, modifier = Modifier.align(Alignment.TopEnd)) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        }
        Column(
            Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Absent parts emit nothing, so the 16dp gaps fall only between the parts that are
            // shown.
            icon?.invoke()
            title?.let { Text(it, style = MaterialTheme.typography.titleLarge) }
            when {
                customText != null -> customText()
                text != null -> Text(text, style = MaterialTheme.typography.bodyMedium)
            }
            // With neither action text, the row is left out, so no empty gap follows.
            if (completionActionText != null || dismissActionText != null) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    dismissActionText?.let { OutlinedButton(onClick = onDismiss) { Text(it) } }
                    completionActionText?.let {
                        // The button stays enabled, so every click calls onCompletionActionClicked
                        // again.
                        Button(onClick = {
                            completionClicked = true
                            onCompletionActionClicked()
                        }) {
                            // Example: with completionActionText Save and
                            // onCompletionActionClickedText Saved, the label reads Save, then
                            // Saved after a click; if the latter is null, it stays Save.
                            Text(if (completionClicked) onCompletionActionClickedText ?: it else it)
                        }
                    }
                }
            }
        }
    }
}
