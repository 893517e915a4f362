/*
 * Groups three display strings for one fast fact: criterion, rating and label.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.models

data class UiFastFacts(
    val criterion: String,
    val rating: String,
    val label: String
)
