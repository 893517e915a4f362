/*
 * Provides the Compose content of a recipe-lists section, with id choosing which body runs. Ids 0
 * and 1 draw a SectionCard whose inner content is another instance of this class with id 3 or 2,
 * built with the same state, expanded flag and callback; those inner instances draw the row lists.
 * Id 0 pairs an untitled, bottom-padded card with the predefined rows, and id 1 pairs a titled
 * card with the user's own rows. Any id other than 0, 1 or 2 draws the predefined rows.
 */
package a_plugin

import com.evromex.android.myrecipes.presentation.composable.PredefinedRowsSectionKt
import com.garrorio.evromex.R

class MyRecipesSectionContent(
    private val state: MyRecipesUiState,
    private val expanded: Boolean,
    private val onSelect: (String) -> Unit,
    private val id: Int
) : Function3<Any?, Any?, Any?, Any?> {
    override operator fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        // The arguments arrive untyped, so the change flags and the composer are cast before use.
        val flags = changed as Int
        val composerState = composer as ComposerState
        // Content is skipped when the composer reports no change
        val shouldRender = (flags and 0x11) != 16
        when (id) {
            0 -> {
                if (composerState.shouldExecute(flags and 1, shouldRender)) {
                    // Only the bottom edge is padded, by the spacing_3s dimension resolved through
                    // the composer.
                    val bottomPadding = PlaceablesKt.getDimenDp(composerState, R.dimen.spacing_3s)
                    val modifier = PaddingModifiers.padding(ModifierCompanion.Companion, 0.0f, 0.0f, 0.0f, bottomPadding, 7)
                    // The card's content is a nested instance with id 3, which draws
                    // predefinedRows.
                    PredefinedRowsSectionKt.SectionCard(
                        null,
                        modifier,
                        ComposableLambdas.composableLambda(
                            1565675837,
                            MyRecipesSectionContent(
                                state,
                                expanded,
                                onSelect,
                                3
                            ),
                            composerState
                        ),
                        composerState,
                        390,
                        0
                    )
                } else {
                    composerState.skipToGroupEnd()
                }
            }
            1 -> {
                if (composerState.shouldExecute(flags and 1, shouldRender)) {
                    val headline = ViewHelpers.getString(composerState, R.string.tmde_organize_myrecipes_headline_myrecipelists)
                    // The card's content is a nested instance with id 2, which draws myRecipesRows
                    // under this headline.
                    PredefinedRowsSectionKt.SectionCard(
                        headline,
                        null,
                        ComposableLambdas.composableLambda(
                            1010275828,
                            MyRecipesSectionContent(
                                state,
                                expanded,
                                onSelect,
                                2
                            ),
                            composerState
                        ),
                        composerState,
                        384,
                        2
                    )
                } else {
                    composerState.skipToGroupEnd()
                }
            }
            2 -> {
                if (composerState.shouldExecute(flags and 1, shouldRender)) {
                    // The user's rows are drawn with the true flag; the else branch draws
                    // predefinedRows with false, sharing selectedId and onSelect.
                    val rows = state.myRecipesRows
                    val selectedId = state.selectedId
                    PredefinedRowsSectionKt.RecipeListRows(
                        rows,
                        expanded,
                        selectedId,
                        onSelect,
                        true,
                        composerState,
                        24576,
                        0
                    )
                } else {
                    composerState.skipToGroupEnd()
                }
            }
            else -> {
                if (composerState.shouldExecute(flags and 1, shouldRender)) {
                    val rows = state.predefinedRows
                    val selectedId = state.selectedId
                    PredefinedRowsSectionKt.RecipeListRows(
                        rows,
                        expanded,
                        selectedId,
                        onSelect,
                        false,
                        composerState,
                        0,
                        8
                    )
                } else {
                    composerState.skipToGroupEnd()
                }
            }
        }
        // Unit is returned because the Function3 signature requires an Any? result.
        return Unit
    }
}
