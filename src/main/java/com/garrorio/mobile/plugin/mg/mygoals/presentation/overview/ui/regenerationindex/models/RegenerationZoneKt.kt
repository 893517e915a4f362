package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models

import a_plugin.MaterialThemeAccess
import a_plugin.PluginHelpers

import androidx.compose.runtime.Composable

import com.garrorio.mobile.plugin.template.R

@Composable
internal fun RegenerationZone.label(): String {
    // Each of these `when` blocks covers every zone with no else branch, so adding a zone breaks
    // compilation until every mapping in this file handles it.
    return when (this) {
        RegenerationZone.DEPLETING -> PluginHelpers.getStringRes(R.string.tmde_mobile_mygoals_overview_regenerationindex_state_depleting)
        RegenerationZone.RECOVERING -> PluginHelpers.getStringRes(R.string.tmde_mobile_mygoals_overview_regenerationindex_state_recovering)
        RegenerationZone.REGENERATING -> PluginHelpers.getStringRes(R.string.tmde_mobile_mygoals_overview_regenerationindex_state_regenerating)
        RegenerationZone.RENEWAL -> PluginHelpers.getStringRes(R.string.tmde_mobile_mygoals_overview_regenerationindex_state_renewing)
    }
}

// The middle zones start one above their draw value so they don't overlap the previous zone's upper bound
@Composable
internal fun RegenerationZone.rangeLabel(): String {
    return when (this) {
        RegenerationZone.DEPLETING -> "${RegenerationZone.DEPLETING.drawFromValue} - ${RegenerationZone.DEPLETING.drawToValue}"
        // Shows "31 - 55", because forValue already puts 30 in DEPLETING.
        RegenerationZone.RECOVERING -> "${RegenerationZone.RECOVERING.drawFromValue + 1} - ${RegenerationZone.RECOVERING.drawToValue}"
        // Shows "56 - 80", and 56 is the first value forValue places in REGENERATING.
        RegenerationZone.REGENERATING -> "${RegenerationZone.REGENERATING.drawFromValue + 1} - ${RegenerationZone.REGENERATING.drawToValue}"
        // Shows "80 - 100" with the draw value unchanged, because forValue maps 80 to RENEWAL.
        RegenerationZone.RENEWAL -> "${RegenerationZone.RENEWAL.drawFromValue} - ${RegenerationZone.RENEWAL.drawToValue}"
    }
}

/**
 * Colours are read from the current theme, so this must be called during composition. Each zone
 * uses the theme entry of the same name.
 */
@Composable
internal fun RegenerationZone.backgroundColor() = when (this) {
    RegenerationZone.DEPLETING -> MaterialThemeAccess.current().backgroundColors.depleting
    RegenerationZone.RECOVERING -> MaterialThemeAccess.current().backgroundColors.recovering
    RegenerationZone.REGENERATING -> MaterialThemeAccess.current().backgroundColors.regenerating
    RegenerationZone.RENEWAL -> MaterialThemeAccess.current().backgroundColors.renewal
}

@Composable
internal fun RegenerationZone.contentColor() = when (this) {
    RegenerationZone.DEPLETING -> MaterialThemeAccess.current().contentColors.depleting
    RegenerationZone.RECOVERING -> MaterialThemeAccess.current().contentColors.recovering
    RegenerationZone.REGENERATING -> MaterialThemeAccess.current().contentColors.regenerating
    RegenerationZone.RENEWAL -> MaterialThemeAccess.current().contentColors.renewal
}
