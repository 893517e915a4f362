/*
 * Three ordered ratings of how well a meal fits, GREAT to POOR.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal

enum class MealFit {
    GREAT,
    MODERATE,
    POOR,
}
