/*
 * Describes one question: its id, its Route, and whether it has been answered.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.models

import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.Route

data class MediatorQuestion(
    val id: String,
    val isAnswered: Boolean,
    val route: Route
)
