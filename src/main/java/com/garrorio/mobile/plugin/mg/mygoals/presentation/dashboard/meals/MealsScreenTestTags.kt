/*
 * Holds one constant tag string for the meals empty-state title.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.meals

object MealsScreenTestTags {
    const val MEALS_EMPTY_STATE_TITLE_TAG = "meals_empty_state_title_tag"
}
