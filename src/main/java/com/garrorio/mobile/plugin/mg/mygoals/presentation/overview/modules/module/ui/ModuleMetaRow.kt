/*
 * Renders one wrapping row of module metadata: a topic icon and a pluralized topic count, then, if
 * a time text exists, a dot separator, a clock icon and that text. The time text is either the
 * formatted minutes duration or the raw completion date string. If both are null, only the count
 * is shown. A private dot composable and a font-scale preview fed by a parameter provider round
 * out the file.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.previewdata.ModulesMetaRowPreviewParameterProvider
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.previewdata.ModulesMetaRowPreviewParameterProvider.ModulesMetaRowPreviewData

import a_plugin.AppTheme

/**
 * knowledgeNuggetCount is required and picks the plural form, both time inputs are optional, and
 * color tints every icon, text and dot alike.
 */
@Composable
fun ModuleMetaRow(
    modifier: Modifier = Modifier,
    knowledgeNuggetCount: Int,
    minutesToComplete: Int? = null,
    completedAt: String? = null,
    color: Color = MaterialTheme.colorScheme.onSurfaceVariant,
) {
    // When the user scales the font size the row's items get much wider,
    // so the row is allowed to wrap into additional lines. On font scales above 1.2
    // at most 3 items fit in a row, otherwise all 5 items stay in one row.
    val maxItemsInEachRow = if (LocalDensity.current.fontScale > 1.2f) 3 else 5

    // Use duration over completion date if both are provided.
    val minutesString = minutesToComplete?.let {
        // The minutes value is the format argument of the duration string, so 15 is substituted
        // into it; when minutes are null no string lookup happens.
        stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_modules_text_duration, it)
    }
    // Example: minutes 15 with a date set shows the duration; minutes null with a date set shows
    // the date verbatim; both null gives null and hides the whole time group.
    val timeString = minutesString ?: completedAt

    // FlowRow counts each icon, text and separator as its own item, so the time group makes five
    // children; with the cap of 3, the topic icon, count and dot fill the first line and the clock
    // icon and time text wrap below.
    FlowRow(
        modifier = modifier,
        itemVerticalAlignment = Alignment.CenterVertically,
        maxItemsInEachRow = maxItemsInEachRow,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_tutorial),
            contentDescription = "tutorial icon",
            modifier = Modifier.size(dimensionResource(R.dimen.size_16x16)),
            tint = color,
        )

        // count selects the plural category and the same number is passed as the format argument,
        // so 1 and 4 pick different forms with the number inserted.
        Text(
            text = pluralStringResource(
                id = com.garrorio.mobile.plugin.template.R.plurals.tmde_mobile_mygoals_modules_text_topic,
                count = knowledgeNuggetCount,
                knowledgeNuggetCount,
            ),
            modifier = Modifier.padding(start = dimensionResource(R.dimen.spacing_0_5s)),
            color = color,
            style = MaterialTheme.typography.bodyMedium,
        )

        // The separator lives inside this check, so no dangling dot follows the count when there
        // is no time text.
        if (timeString != null) {
            DotSeparator(color)

            Icon(
                painter = painterResource(R.drawable.ic_time),
                contentDescription = "time icon",
                modifier = Modifier.size(dimensionResource(R.dimen.size_16x16)),
                tint = color,
            )

            Text(
                modifier = Modifier.padding(start = dimensionResource(R.dimen.spacing_0_5s)),
                text = timeString,
                color = color,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/**
 * Draws a 3 dp filled circle in the given color; the Box carries the horizontal padding so the
 * clipped Spacer stays exactly 3 dp.
 */
@Composable
private fun DotSeparator(color: Color) {
    Box(
        modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.spacing_1s)),
        contentAlignment = Alignment.CenterStart,
    ) {
        Spacer(
            modifier = Modifier
                .size(3.dp)
                .clip(CircleShape)
                .background(color),
        )
    }
}

/**
 * Renders every provider data set under each font scale from FontScalePreviews, inside AppTheme so
 * theme colors and typography resolve, with color left at its default.
 */
@FontScalePreviews
@Composable
private fun ModuleMetaRowPreview(
    @PreviewParameter(ModulesMetaRowPreviewParameterProvider::class)
    data: ModulesMetaRowPreviewData,
) {
    AppTheme {
        ModuleMetaRow(
            knowledgeNuggetCount = data.knowledgeNuggetCount,
            minutesToComplete = data.minutesToComplete,
            completedAt = data.completedAt,
        )
    }
}
