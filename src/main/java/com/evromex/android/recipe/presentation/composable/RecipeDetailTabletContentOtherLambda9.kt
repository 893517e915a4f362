/*
 * A suspending predicate that accepts every string, always returning true unconditionally.
 */
package com.evromex.android.recipe.presentation.composable

internal class RecipeDetailTabletContentOtherLambda9 : suspend (String) -> Boolean {
    override suspend fun invoke(value: String): Boolean = true
}
