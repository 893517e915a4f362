/*
 * Builds lazy-list item keys by passing each index and its summary to the supplied key function.
 */
package com.evromex.android.recipe.presentation.alternative

import a_plugin.RecipeSummary

class AlternativeRecipeItemKey(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<RecipeSummary>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
