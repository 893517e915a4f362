/*
 * Renders one row of a lazy list of recipe summaries as a recipe card, serving as the item-content
 * function the list calls with its scope, index, composer and change flags. It first merges the
 * scope and index change state into the flags, then either skips to the group end or builds the
 * card. Index 0 and the last index of alternativeRecipeViewModel get edge padding and an edge
 * shape, and other rows get a plain modifier.
 */
package com.evromex.android.recipe.presentation.alternative

import a_plugin.AppTheme
import a_plugin.DomainRecipe
import a_plugin.Edge
import a_plugin.RecipeCard
import a_plugin.RecipeSummary
import a_plugin.ShapeEdges
import a_plugin.UiHelpers
import a_plugin.applyShape
import a_plugin.dimenDp

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.garrorio.evromex.R

class AlternativeRecipeItemContent(
    private val items: List<RecipeSummary>,
    private val alternativeRecipeViewModel: List<RecipeSummary>,
    private val onItemClick: (String, String) -> Unit,
    private val onItemMenuButtonClick: (String, String) -> Unit
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(lazyItemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Tracks whether the scope or the index changed so unchanged items can be skipped.
        var changed1 = changed
        // The composer is asked about the scope only when the caller left these bits unset; a
        // change adds 4, and no change adds 2.
        if ((changed and 6) == 0) {
            changed1 = changed or if (composer.changed(lazyItemScope)) 4 else 2
        }
        if ((changed and 48) == 0) {
            changed1 = changed1 or if (composer.changed(index)) 32 else 16
        }
        // For example, changed = 128 with the same scope and index gives 128|2|16 = 146, and 146
        // and 147 = 146, so false is passed and the composer may skip; changed = 0 gives 18, so
        // true is passed.
        if (composer.shouldExecute((changed1 and 147) != 146, changed1 and 1)) {
            val recipeSummary = items[index]
            composer.startReplaceGroup(1342033479)
            // A rating object is built only when both the rating and the count are present;
            // otherwise the card gets null.
            val domainRecipe = if (recipeSummary.rating != null && recipeSummary.numberOfRatings != null) {
                DomainRecipe(recipeSummary.rating!!, recipeSummary.numberOfRatings!!)
            } else {
                null
            }

            // Index 0 is tested first, so a single-item list gets the start treatment, never the
            // end one.
            val itemModifier = when (index) {
                0 -> {
                    // Each branch opens its own replace group and closes it in also, after its
                    // modifier is built.
                    composer.startReplaceGroup(1342310990)
                    val horizontalSpacing = if (UiHelpers.isTablet(composer)) R.dimen.spacing_4s else R.dimen.spacing_2s
                    Modifier.padding(start = dimenDp(composer, horizontalSpacing))
                        .applyShape(ShapeEdges.onEdge(AppTheme.local.current(composer).itemShape, Edge.Start))
                        .also {
                            composer.endReplaceGroup()
                        }
                }
                alternativeRecipeViewModel.lastIndex -> {
                    composer.startReplaceGroup(1342639218)
                    val horizontalSpacing = if (UiHelpers.isTablet(composer)) R.dimen.spacing_4s else R.dimen.spacing_2s
                    Modifier.padding(end = dimenDp(composer, horizontalSpacing))
                        .applyShape(ShapeEdges.onEdge(AppTheme.local.current(composer).itemShape, Edge.End))
                        .also {
                            composer.endReplaceGroup()
                        }
                }
                else -> {
                    composer.startReplaceGroup(1342925131)
                    Modifier.also { composer.endReplaceGroup() }
                }
            }

            RecipeCard(
                modifier = itemModifier,
                recipeId = recipeSummary.recipeId,
                title = recipeSummary.title,
                imageUrl = recipeSummary.imageUrl.orEmpty(),
                rating = domainRecipe,
                null,
                onClick = onItemClick,
                onMenuButtonClick = onItemMenuButtonClick,
                false,
                null,
                composer,
                0,
                800
            )
            // This closes the group opened before the rating was built, so every executing path
            // stays balanced.
            composer.endReplaceGroup()
        } else {
            // With nothing changed, the item's previous output is kept.
            composer.skipToGroupEnd()
        }
    }
}
