package com.evromex.android.recipe.presentation.alternative

import a_plugin.RecipeSummary

class AlternativeRecipeItemContentType(
    private val items: List<RecipeSummary>
) : (Int) -> Any? {
    /**
     * An index outside items throws from the lookup, even though the result is always null.
     */
    override fun invoke(index: Int): Any? {
        // All items share the default (null) content type.
        items[index]
        return null
    }
}
