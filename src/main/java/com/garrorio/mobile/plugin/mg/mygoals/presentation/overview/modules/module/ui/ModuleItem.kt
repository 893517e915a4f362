/*
 * Lays out one knowledge-path module as a tappable row. A weighted text column holds the title and
 * SubtitleComposable, with an optional status icon after it. The icon and its tint both come from
 * the module's progressStatus. The row needs only the Module and a click callback, and it keeps no
 * state.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui

import a_plugin.AppTheme
import a_plugin.dimenDp
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.extensions.itemBorder
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.Module

/**
 * One module of the knowledge path: its title over its progress line (SubtitleComposable), with
 * the progress status's icon at the end; the whole row opens the module.
 */
@Composable
fun ModuleItem(
    module: Module,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // spacedBy puts spacing_1s only between children, so a row without an icon has no trailing
    // gap.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .itemBorder(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(dimenDp(R.dimen.spacing_1s)),
    ) {
        // weight(1f) gives the column all the width the icon leaves, so a long title wraps instead
        // of pushing the icon out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(dimenDp(R.dimen.spacing_0_5s)),
        ) {
            Text(
                text = module.title,
                style = AppTheme.typography.subtitle,
                color = AppTheme.colors.content.primary,
            )
            // SubtitleComposable receives the whole module and picks what it shows from it.
            SubtitleComposable(module)
        }
        // A status without an icon draws nothing here. When color() returns null, the icon falls
        // back to the theme's secondary content colour.
        module.progressStatus.icon?.let { icon ->
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(dimenDp(R.dimen.size_24x24)),
                tint = module.progressStatus.color() ?: AppTheme.colors.content.secondary,
            )
        }
    }
}
