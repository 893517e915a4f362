/*
 * A selection field in Compose: ExposedDropdownMenuBox anchors a read-only OutlinedTextField to a
 * menu of the options. Only the open or closed state is held here. The selection belongs to the
 * caller, who passes selected in and must pass the new one after onSelected for the label to
 * change.
 */
package a_plugin

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

/** One choice of a [DropdownField]: the label shown and the value it stands for. */
data class ListOption(val label: String, val value: Any)

/**
 * A read-only field showing the [selected] option's label; a tap opens the [options], and picking
 * one closes the menu and hands its value to [onSelected].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DropdownField(
    options: List<ListOption>,
    selected: ListOption,
    onSelected: (Any) -> Unit,
    modifier: Modifier = Modifier,
) {
    /**
     * Remembered across recompositions but not saved, so a configuration change closes the menu.
     */
    var expanded by remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = it },
        modifier = modifier,
    ) {
        // With readOnly set and onValueChange ignoring input, the text changes only when the
        // caller passes a new selected; the PrimaryNotEditable anchor makes a tap on the field
        // toggle the menu.
        OutlinedTextField(
            value = selected.label,
            onValueChange = {},
            readOnly = true,
            textStyle = typography.itemText,
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            modifier = Modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable).fillMaxWidth(),
        )
        // A dismissal, such as a tap outside the menu, closes it without calling onSelected.
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Items appear in the list's order; selected need not be one of them, and the current
            // choice is not marked.
            options.forEach { option ->
                DropdownMenuItem(
                    text = { Text(option.label, style = typography.itemText) },
                    onClick = {
                        expanded = false
                        onSelected(option.value)
                    },
                )
            }
        }
    }
}
