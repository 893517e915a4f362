/*
 * The three kinds a config entry can name through its nullable type field.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model

enum class UseCaseTacticConfigDataType {
    CALORIE_RANGE,
    WEEKDAY_SELECTION,
    TIME_WINDOW
}
