/*
 * Lists the three kinds a tactic configuration entry can take.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model

enum class OverviewTacticConfigType(){
    CALORIE_RANGE,
    WEEKDAY_SELECTION,
    TIME_WINDOW}
