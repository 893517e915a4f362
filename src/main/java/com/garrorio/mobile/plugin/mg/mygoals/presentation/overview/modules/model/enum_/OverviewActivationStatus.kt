/*
 * Names three activation states as plain constants with no attached data.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.enum_

enum class OverviewActivationStatus {
    ACTIVE,
    INACTIVE,
    COMPLETED,
}
