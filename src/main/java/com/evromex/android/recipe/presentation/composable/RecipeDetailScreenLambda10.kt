/*
 * A suspending predicate that accepts any string by always returning true.
 */
package com.evromex.android.recipe.presentation.composable

internal class RecipeDetailScreenLambda10 : suspend (String) -> Boolean {
    override suspend fun invoke(value: String): Boolean = true
}
