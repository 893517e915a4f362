/*
 * Holds an optional date and description; both default to null, so either may be omitted.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.models

data class PhotoInformation(
    val date: String? = null,
    val description: String? = null
)
