/*
 * Serializable route in the OverviewNavRoute family that passes an AdjustWeightType, which must
 * itself be serializable.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.navigation

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.adjustweight.AdjustWeightType
import kotlinx.serialization.Serializable

@Serializable
data class AdjustWeightRoute(
    val weightType: AdjustWeightType
) : OverviewNavRoute
