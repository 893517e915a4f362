/*
 * Renders the header of a module detail screen as a column aligned to the top and start: an
 * optional status badge, the module title, a row with the topic count and duration, and an
 * optional rich-text description. HeaderContent reads every value from the Module it receives. It
 * passes only plain values to the private Headline and TopicRow helpers, so those helpers never
 * depend on Module. These functions keep no state of their own, and the output follows whatever
 * Module is passed in.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.detail.ui

import a_plugin.AppTheme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.FSBBadgeSize
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.FSBTertiaryBadge
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.FSBTertiaryBadgeWithIcon
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.text.RichText
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.Module
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.enum_.OverviewProgressStatus
import com.garrorio.mobile.plugin.template.R

/**
 * The caller's modifier applies only to the outer column. Each child builds its own fresh Modifier
 * with bottom spacing, so padding from the caller does not reach the badge, title or topic row.
 */
@Composable
fun HeaderContent(
    module: Module,
    modifier: Modifier = Modifier
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    // The two status checks are separate ifs on one value, so at most one badge appears. Any
    // status other than STARTED or COMPLETED shows no badge, and the title becomes the first
    // child.
    if (module.progressStatus == OverviewProgressStatus.STARTED) {
        FSBTertiaryBadge(
            modifier = Modifier.padding(
                bottom = dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s)
            ),
            text = stringResource(R.string.tmde_mobile_mygoals_modules_status_active),
            size = FSBBadgeSize.Small
        )
    }
    // The completed badge adds a filled checkmark icon tinted with the theme's success color. In
    // other respects it matches the started badge in size and bottom spacing.
    if (module.progressStatus == OverviewProgressStatus.COMPLETED) {
        FSBTertiaryBadgeWithIcon(
            modifier = Modifier.padding(
                bottom = dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s)
            ),
            icon = com.garrorio.evromex.R.drawable.ic_checkmark_circle_filled,
            iconTint = AppTheme.colors.content.success,
            text = stringResource(R.string.tmde_mobile_mygoals_modules_status_completed),
            size = FSBBadgeSize.Small
        )
    }
    Headline(
        content = module.title,
        modifier = Modifier.padding(
            bottom = dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s)
        )
    )
    // The topic count is the size of the module's knowledge nuggets list, not a separate field, so
    // adding or removing nuggets changes the number shown.
    TopicRow(
        topicCount = module.knowledgeNuggets.size,
        durationInMinutes = module.minutesToComplete,
        modifier = Modifier.padding(
            bottom = dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s)
        )
    )
    // A null description renders nothing here. The description is the only child without bottom
    // padding, so it sits flush at the bottom of the column.
    module.description?.also { description ->
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            RichText(document = description)
        }
    }
}

/**
 * Shows the title in the theme's headline style, aligned to the start. The caller supplies any
 * spacing through the modifier.
 */
@Composable
private fun Headline(
    content: String,
    modifier: Modifier = Modifier
) {
    Text(
        modifier = modifier,
        text = content,
        style = AppTheme.typography.headline,
        textAlign = TextAlign.Start
    )
}

/**
 * Lays out the icon, topic text, dot, icon and duration text from start to end. The row centers
 * them vertically, so the 16x16 icons line up with the caption text.
 */
@Composable
private fun TopicRow(
    topicCount: Int,
    durationInMinutes: Int,
    modifier: Modifier = Modifier
) = Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
) {
    Icon(
        painter = painterResource(com.garrorio.evromex.R.drawable.ic_tutorial),
        contentDescription = "tutorials icon",
        modifier = Modifier.size(dimensionResource(com.garrorio.evromex.R.dimen.size_16x16)),
        tint = AppTheme.colors.content.secondary
    )
    // The count is passed twice: first to choose the plural form, then as the format argument. For
    // example, 1 selects the singular form, and 3 selects the plural form filled with 3.
    // wrapContentWidth keeps the text at its natural width.
    Text(
        modifier = Modifier
            .wrapContentWidth()
            .padding(
                start = dimensionResource(com.garrorio.evromex.R.dimen.spacing_0_5s)
            ),
        text = pluralStringResource(
            R.plurals.tmde_mobile_mygoals_modules_text_topic,
            topicCount,
            topicCount
        ),
        style = AppTheme.typography.caption,
        color = AppTheme.colors.content.secondary
    )
    // Dot separator between the topic count and the duration
    Spacer(
        modifier = Modifier
            .padding(horizontal = dimensionResource(com.garrorio.evromex.R.dimen.spacing_1s))
            .size(3.dp)
            .background(AppTheme.colors.content.secondary, CircleShape)
    )
    Icon(
        painter = painterResource(com.garrorio.evromex.R.drawable.ic_time),
        contentDescription = "time icon",
        modifier = Modifier.size(dimensionResource(com.garrorio.evromex.R.dimen.size_16x16)),
        tint = AppTheme.colors.content.secondary
    )
    // The minute value goes into the duration string as a format argument without any conversion,
    // so the resource alone decides how it reads.
    Text(
        modifier = Modifier.padding(
            start = dimensionResource(com.garrorio.evromex.R.dimen.spacing_0_5s)
        ),
        text = stringResource(
            R.string.tmde_mobile_mygoals_modules_text_duration,
            durationInMinutes
        ),
        style = AppTheme.typography.caption,
        color = AppTheme.colors.content.secondary
    )
}
