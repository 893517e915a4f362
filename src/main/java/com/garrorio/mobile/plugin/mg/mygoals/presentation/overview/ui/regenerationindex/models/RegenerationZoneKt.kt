/*
 * Maps each RegenerationZone to what the UI shows for it: a localized name, a score range label,
 * and background and content colors from the app theme. All four are composables because
 * stringResource and appColors read from the composition, so they can only be called from
 * composable code.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models

import androidx.compose.ui.res.stringResource

import a_plugin.appColors


import androidx.compose.runtime.Composable

import com.garrorio.mobile.plugin.template.R

@Composable
internal fun RegenerationZone.label(): String {
    return when (this) {
        RegenerationZone.DEPLETING -> stringResource(R.string.tmde_mobile_mygoals_overview_regenerationindex_state_depleting)
        RegenerationZone.RECOVERING -> stringResource(R.string.tmde_mobile_mygoals_overview_regenerationindex_state_recovering)
        RegenerationZone.REGENERATING -> stringResource(R.string.tmde_mobile_mygoals_overview_regenerationindex_state_regenerating)
        RegenerationZone.RENEWAL -> stringResource(R.string.tmde_mobile_mygoals_overview_regenerationindex_state_renewing)
    }
}

// The middle zones start one above their draw value so they don't overlap the previous zone's upper bound
@Composable
internal fun RegenerationZone.rangeLabel(): String {
    return when (this) {
        // DEPLETING shows its full drawn range, 0 - 30, since no zone lies below it.
        RegenerationZone.DEPLETING -> "${RegenerationZone.DEPLETING.drawFromValue} - ${RegenerationZone.DEPLETING.drawToValue}"
        // RECOVERING shows 31 - 55, matching forValue, which gives 30 to DEPLETING and 31 to 55 to
        // RECOVERING.
        RegenerationZone.RECOVERING -> "${RegenerationZone.RECOVERING.drawFromValue + 1} - ${RegenerationZone.RECOVERING.drawToValue}"
        // Shows "56 - 79": forValue places 56 to 79 in REGENERATING and 80 in RENEWAL.
        RegenerationZone.REGENERATING -> "${RegenerationZone.REGENERATING.drawFromValue + 1} - ${RegenerationZone.REGENERATING.drawToValue - 1}"
        // RENEWAL keeps its own bounds, 80 - 100, because forValue puts 80 in RENEWAL.
        RegenerationZone.RENEWAL -> "${RegenerationZone.RENEWAL.drawFromValue} - ${RegenerationZone.RENEWAL.drawToValue}"
    }
}

@Composable
internal fun RegenerationZone.backgroundColor() = when (this) {
    RegenerationZone.DEPLETING -> appColors().background.warning
    RegenerationZone.RECOVERING -> appColors().background.info
    RegenerationZone.REGENERATING -> appColors().background.success
    // RENEWAL takes a named theme color here rather than a semantic background slot.
    RegenerationZone.RENEWAL -> appColors().turquoiseGreen
}

@Composable
internal fun RegenerationZone.contentColor() = when (this) {
    RegenerationZone.DEPLETING -> appColors().content.warning
    RegenerationZone.RECOVERING -> appColors().content.info
    RegenerationZone.REGENERATING -> appColors().content.success
    RegenerationZone.RENEWAL -> appColors().content.primary
}
