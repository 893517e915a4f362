/*
 * Records whether a page has been visited; only two states exist.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.enum_

enum class OverviewPageStatus {
    VISITED,
    NOT_VISITED,
}
