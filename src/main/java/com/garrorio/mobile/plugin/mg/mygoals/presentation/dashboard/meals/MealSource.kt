/*
 * Declares two meal source values, Today and Dashboard, with no extra data.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.meals

enum class MealSource {
    Today,
    Dashboard,
}
