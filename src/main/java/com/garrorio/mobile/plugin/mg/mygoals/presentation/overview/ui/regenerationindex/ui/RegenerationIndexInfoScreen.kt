/*
 * Shows an info screen that explains each regeneration zone as a coloured legend row under a top
 * bar with a back arrow. RegenerationIndexInfoScreen builds the scaffold and emits one
 * RegenerationIndexInfoLegendRow per RegenerationZone entry. Each row reads its background, range
 * text and label from the zone's extension functions and picks its description string itself. The
 * same onBackClicked callback serves both the BackButton call and the top bar's navigation icon,
 * so either path leads to the same handling.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.ui

import a_plugin.BackButton
import a_plugin.AppTheme
import a_plugin.appColors
import a_plugin.appTypography
import a_plugin.dimenDp
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.DemoTopBar
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.layout.MyGoalsAppContainer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models.RegenerationZone
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models.backgroundColor
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models.label
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models.rangeLabel
import com.garrorio.mobile.plugin.template.R as TemplateR

@Composable
internal fun RegenerationIndexInfoScreen(onBackClicked: () -> Unit) {
    // The callback is wrapped in a new lambda rather than passed directly, and the false flag is
    // handed to BackButton unchanged.
    BackButton({ onBackClicked() }, false)
    // Both values that MyGoalsAppContainer supplies to its content are ignored here.
    MyGoalsAppContainer { _, _ ->
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                DemoTopBar(
                    title = stringResource(TemplateR.string.tmde_mobile_mygoals_overview_regenerationindex_title),
                    navigationIconRes = R.drawable.ic_arrow_left,
                    onNavigationClick = onBackClicked,
                )
            },
            containerColor = appColors().background.primary,
            // No insets are consumed by the scaffold itself
            contentWindowInsets = WindowInsets(0),
            content = { innerPadding ->
                val spacing1s = dimenDp(R.dimen.spacing_1s)
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding)
                        .padding(spacing1s),
                    verticalArrangement = Arrangement.spacedBy(spacing1s),
                ) {
                    // Rows follow the enum's declaration order, so reordering RegenerationZone
                    // reorders the legend. A new zone also needs a branch in the description when
                    // below, or that expression stops compiling.
                    RegenerationZone.entries.forEach { zone ->
                        RegenerationIndexInfoLegendRow(zone)
                    }
                }
            },
        )
    }
}

@Composable
private fun RegenerationIndexInfoLegendRow(zone: RegenerationZone) {
    // The rounded zone colour is drawn before the padding modifiers, so the fill covers the padded
    // area. Start padding (spacing_2s) is wider than end padding (spacing_1s).
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(zone.backgroundColor(), shape = RoundedCornerShape(dimenDp(R.dimen.radius_r)))
            .padding(vertical = dimenDp(R.dimen.spacing_1s))
            .padding(start = dimenDp(R.dimen.spacing_2s), end = dimenDp(R.dimen.spacing_1s)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The zone backgrounds are pale, so the range takes the primary text colour, as the label below.
        Text(
            text = zone.rangeLabel(),
            color = appColors().text.primary,
            style = appTypography().body,
        )
        // This fixed gap separates the range text from the text column. Because that column uses
        // fillMaxWidth, it takes whatever width the range text and gap leave.
        Spacer(modifier = Modifier.width(dimenDp(R.dimen.spacing_2s)))
        Column(
            verticalArrangement = Arrangement.spacedBy(dimenDp(R.dimen.spacing_0_5s)),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimenDp(R.dimen.spacing_0_5s), horizontal = dimenDp(R.dimen.spacing_1s)),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = zone.label(),
                color = appColors().text.primary,
                style = appTypography().body,
            )
            // The when is used as an expression over the enum, so it must cover every zone. Each
            // zone maps to its own description resource id, which is resolved just below.
            val descriptionText = when (zone) {
                RegenerationZone.RENEWAL -> TemplateR.string.tmde_mobile_mygoals_overview_regenerationindex_info_legend_renewal_description
                RegenerationZone.REGENERATING -> TemplateR.string.tmde_mobile_mygoals_overview_regenerationindex_info_legend_regenerating_description
                RegenerationZone.RECOVERING -> TemplateR.string.tmde_mobile_mygoals_overview_regenerationindex_info_legend_recovering_description
                RegenerationZone.DEPLETING -> TemplateR.string.tmde_mobile_mygoals_overview_regenerationindex_info_legend_depleting_description
            }
            // The description uses secondary colour and caption style, which sets it apart from
            // the primary-coloured label above it.
            Text(
                text = stringResource(descriptionText),
                color = appColors().text.secondary,
                style = appTypography().caption,
            )
        }
    }
}

/**
 * Renders the full screen inside AppTheme with a no-op back callback, using the font-scale preview
 * set.
 */
@FontScalePreviews
@Composable
private fun RegenerationIndexInfoScreenPreview() {
    AppTheme { RegenerationIndexInfoScreen(onBackClicked = {}) }
}
