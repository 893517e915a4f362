/*
 * Lays out a settings section that cannot be collapsed. A header row holds an optional icon and a
 * title, and below it the caller's content sits on a rounded surfaceVariant card with 16 dp inner
 * padding. The caller's modifier applies only to the outer column, and the preview renders the
 * container inside AppTheme.
 */
package com.garrorio.mobile.plugin.mg.development.settings.ui.components

import a_plugin.AppTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Container para secções de desenvolvimento (não expansível).
 */
@Composable
fun DevSectionContainer(
    title: String,
    icon: ImageVector? = null,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Only the outer column gets the caller's modifier, with fillMaxWidth added after it. The
    // header row and the card build their own modifiers.
    Column(modifier = modifier.fillMaxWidth()) {
        // Header: icon + title
        Row(
            modifier = Modifier.padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // When icon is null nothing is drawn and no gap is added, because spacedBy spaces only
            // the children that are present. A null contentDescription marks the icon as
            // decorative, since the title gives the meaning.
            if (icon != null) {
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
            // fillMaxWidth here takes the row width left after the icon, so the start-aligned
            // title fills the rest of the header.
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Start,
            )
        }

        // Content container
        val shape = RoundedCornerShape(12.dp)
        // The same shape is used for clip and for the Surface shape. The clip cuts drawing at the
        // rounded corners, and the Surface paints its background in that shape.
        Surface(
            modifier = Modifier.fillMaxWidth().clip(shape),
            shape = shape,
            color = MaterialTheme.colorScheme.surfaceVariant,
        ) {
            // Any children that content emits stack vertically inside the 16 dp padding.
            Column(modifier = Modifier.padding(16.dp)) { content() }
        }
    }
}

@Preview
@Composable
private fun DevSectionContainerPreview() {
    // AppTheme supplies the MaterialTheme colors and typography that the container and text read.
    // This preview uses Icons.Filled.Person as the icon.
    AppTheme { DevSectionContainer("Section Title", Icons.Filled.Person, Modifier.padding(16.dp)) {
        Text(
            "a;fjhlsfjjqowifhokasnva;kjsbgro whfoiahsokdv",
            style = MaterialTheme.typography.bodyMedium
        )
    } }
}
