/*
 * Defines one compile-time constant: a character limit of 100.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation

internal object LIMIT {
    const val CHARACTER_LIMIT = 100
}
