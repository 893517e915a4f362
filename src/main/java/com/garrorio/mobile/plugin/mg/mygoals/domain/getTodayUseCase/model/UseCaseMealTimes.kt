/*
 * Names three meal slots, each paired with a lowercase string value.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model

enum class UseCaseMealTimes(val value: String) {
    BREAKFAST("breakfast"),
    LUNCH("lunch"),
    DINNER("dinner"),
}
