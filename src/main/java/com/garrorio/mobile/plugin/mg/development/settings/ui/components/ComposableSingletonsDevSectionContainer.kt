/*
 * Provides sample content for DevSectionContainer: a body-text lambda, and a lambda that puts that
 * text in a titled container with the person icon and 16 dp padding.
 */
package com.garrorio.mobile.plugin.mg.development.settings.ui.components

import a_plugin.PersonIcons
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Preview content for [DevSectionContainer]. */
object ComposableSingletonsDevSectionContainer {
    internal val lambda1599431883: @Composable () -> Unit = @Composable {
        Text(
            "a;fjhlsfjjqowifhokasnva;kjsbgro whfoiahsokdv",
            style = MaterialTheme.typography.bodyMedium
        )
    }

    /**
     * Kotlin runs object property initializers in declaration order, and lambda1599431883 is
     * declared above this one, so it is set before it is passed here as content.
     */
    internal val lambda1430826194: @Composable () -> Unit = @Composable {
        DevSectionContainer(
            title = "Section Title",
            icon = PersonIcons.PersonIcon,
            modifier = androidx.compose.ui.Modifier.padding(all = 16.dp),
            content = lambda1599431883
        )
    }
}
