/*
 * Lays out badge composables in labelled groups inside a column that is padded and spaced by
 * spacing_2s. Each BadgePreviewSection call takes a label string and a content lambda holding the
 * badges for that group. Sized badges appear twice, Small first and then Large, while the approach
 * and program badges take one explicit color and appear once. Colors are read from fsbTheme()
 * during composition, so they follow the active theme.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.garrorio.evromex.R
import plugin.fsbTheme

@Composable
fun BadgePreviewColumn() {
    Column(
        Modifier.padding(dimensionResource(R.dimen.spacing_2s)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_2s)),
    ) {
        // The label string is passed as it stands, and the lambda emits the Small variant before
        // the Large one.
        BadgePreviewSection("FSBPrimaryBadge") {
            FSBTertiaryBadge(text = "Active", size = FSBBadgeSize.Small)
            FSBTertiaryBadge(text = "Active", size = FSBBadgeSize.Large)
        }
        BadgePreviewSection("FSBPrimaryBadgeWithIcon") {
            // The icon tint comes from the theme's accent color, and both sizes use the same
            // filled checkmark icon.
            FSBTertiaryBadgeWithIcon(
                icon = R.drawable.ic_checkmark_circle_filled,
                iconColor = fsbTheme().colors.accent,
                text = "Completed",
                size = FSBBadgeSize.Small,
            )
            FSBTertiaryBadgeWithIcon(
                icon = R.drawable.ic_checkmark_circle_filled,
                iconColor = fsbTheme().colors.accent,
                text = "Completed",
                size = FSBBadgeSize.Large,
            )
        }
        BadgePreviewSection("RecipeBadge") {
            RecipeBadge(text = "Good", icon = R.drawable.ic_flag, size = FSBBadgeSize.Small)
            RecipeBadge(text = "Good", icon = R.drawable.ic_flag, size = FSBBadgeSize.Large)
        }
        BadgePreviewSection("ApproachBadge") {
            // ApproachBadge and ProgramBadge take no size argument and are shown with accent and
            // highlight colors respectively.
            ApproachBadge(text = "Approach", icon = R.drawable.ic_flag, color = fsbTheme().colors.accent)
        }
        BadgePreviewSection("ProgramBadge") {
            ProgramBadge(text = "Program", icon = R.drawable.ic_flag, color = fsbTheme().colors.highlight)
        }
    }
}
