/*
 * Maps each collected navigation event to a callback: a successful analysis opens dish
 * identification with the mealAnalysisId fixed at construction, and a confirmed close runs
 * closeNavigate.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.composables

import kotlinx.coroutines.flow.FlowCollector

import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.NavigationEvent

internal class NavigationEventCollector(
    private val navigateDishIdentification: (String) -> Unit,
    private val mealAnalysisId: String,
    private val closeNavigate: () -> Unit,
) : FlowCollector<NavigationEvent> {
    /**
     * This when is an expression with no else branch, so any new NavigationEvent case needs a
     * branch here to compile.
     */
    override suspend fun emit(value: NavigationEvent): Unit =
        when (value) {
            NavigationEvent.AnalysisSuccessful ->
                navigateDishIdentification(
                    mealAnalysisId,
                )
            NavigationEvent.CloseConfirmed -> {
                closeNavigate()
            }
        }
}
