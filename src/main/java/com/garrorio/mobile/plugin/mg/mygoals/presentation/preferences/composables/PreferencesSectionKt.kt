/*
 * Renders one preferences section as a title, then a rounded, bordered card that lists each item
 * as a clickable row, then an optional footer caption. PreferencesSection drives the layout: it
 * places every item of the section model in a PreferenceItemRow inside GroupedCard, and adds a
 * SectionItemDivider only between neighbouring rows. A tap on a row passes that row's item back
 * through onItemClick. The preview shows the first mock section inside AppTheme at several font
 * scales.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.composables

import a_plugin.AppTheme
import a_plugin.appColors
import a_plugin.appTypography
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.list.ListItemContained
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.mockPreferenceSections
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.model.PreferenceItemUiModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.model.PreferenceSectionUiModel
import com.garrorio.mobile.plugin.template.R as TemplateR

@Composable
fun PreferencesSection(
    model: PreferenceSectionUiModel,
    onItemClick: (PreferenceItemUiModel) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = model.title,
            style = appTypography().title,
            color = appColors().text.primary
        )
        // Only the top padding is set, which puts a small gap between the title and the card.
        GroupedCard(
            modifier = Modifier.padding(
                start = 0.dp,
                top = dimensionResource(R.dimen.spacing_2s),
                end = 0.dp,
                bottom = 0.dp
            )
        ) {
            model.items.forEachIndexed { index, item ->
                val onClick = remember(onItemClick, item) { { onItemClick(item) } }
                PreferenceItemRow(
                    title = item.title,
                    value = item.value,
                    onClick = onClick
                )
                // Dividers go only between rows. With three items, lastIndex is 2, so dividers
                // follow rows 0 and 1 and none follows the last row. An empty item list draws no
                // rows and no dividers, but the empty bordered card is still drawn.
                if (index < model.items.lastIndex) {
                    SectionItemDivider()
                }
            }
        }
        // A null footer draws nothing, so the bottom spacing_5s gap is added only when a footer
        // exists.
        model.footer?.let { footerText ->
            Text(
                text = footerText,
                modifier = Modifier.padding(
                    top = dimensionResource(R.dimen.spacing_1s),
                    start = 0.dp,
                    bottom = dimensionResource(R.dimen.spacing_5s),
                    end = 0.dp
                ),
                style = appTypography().caption,
                color = appColors().text.secondary
            )
        }
    }
}

@Composable
private fun GroupedCard(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The same shape feeds both clip and border, so clipped row backgrounds and the outline follow
    // identical corners.
    val shape = RoundedCornerShape(dimensionResource(R.dimen.radius_r))
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .border(0.33.dp, appColors().border.subtle, shape)
    ) {
        content()
    }
}

@Composable
private fun PreferenceItemRow(
    title: String,
    value: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The title uses the secondary text color, while a present value uses the primary one. This
    // makes the value stand out more than its label.
    ListItemContained(
        modifier = modifier,
        onItemClick = onClick,
        title = title,
        titleColor = appColors().text.secondary,
        titleStyle = appTypography().body,
        subtitleContent = {
            // A missing value shows a placeholder text in a weaker color
            Text(
                text = value ?: stringResource(TemplateR.string.tmde_mobile_mygoals_preferences_noentry),
                style = appTypography().label,
                color = if (value != null) appColors().text.primary else appColors().content.tertiary
            )
        }
    )
}

@Composable
private fun SectionItemDivider() {
    // The horizontal padding keeps the hairline divider from touching the card's border on either
    // side.
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.spacing_2s)),
        thickness = Dp.Hairline,
        color = appColors().border.subtle
    )
}

@FontScalePreviews
@Composable
private fun PreferencesSectionPreview() {
    AppTheme {
        // first() throws if mockPreferenceSections is empty, so the preview needs at least one
        // mock section.
        PreferencesSection(
            model = mockPreferenceSections.first(),
            onItemClick = {}
        )
    }
}
