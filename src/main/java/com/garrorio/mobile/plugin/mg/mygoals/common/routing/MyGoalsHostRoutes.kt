package com.garrorio.mobile.plugin.mg.mygoals.common.routing

/**
 * Route IDs and context keys for navigating to host screens from myGoals.
 */
object MyGoalsHostRoutes {
    /** Route ID for the host's recipe detail screen. */
    const val RECIPE_DETAIL = "evromex:recipe-detail"

    /** Context key carrying the recipe identifier when opening [RECIPE_DETAIL]. */
    const val CONTEXT_RECIPE_ID = "recipeId"
}
