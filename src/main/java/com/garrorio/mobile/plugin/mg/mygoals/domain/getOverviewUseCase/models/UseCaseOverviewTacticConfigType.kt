/*
 * Lists three kinds of tactic configuration: calorie range, weekday selection and time window.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models

enum class UseCaseOverviewTacticConfigType {
    CALORIE_RANGE,
    WEEKDAY_SELECTION,
    TIME_WINDOW
}
