/*
 * Holds one onboarding chapter: its id, its Route, and the list of its questions.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.models

import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.Route

data class MediatorChapter(
    val id: String,
    val chapterRoute: Route,
    val questions: List<MediatorQuestion>
)
