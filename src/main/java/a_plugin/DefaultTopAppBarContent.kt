/*
 * Composable content for a recipe top app bar, in two kinds that differ only in icon color. Kind 0
 * uses the theme's secondary icon color and any other kind uses the primary content color. Each
 * run reads owner.content as RecipeUiState, so the bookmark, loading and translation flags come
 * from the state at composition time. The two callbacks and the title are fixed at construction.
 */
package a_plugin

import androidx.compose.runtime.Composer
import com.evromex.android.recipe.presentation.composable.RecipeTopAppBarComposables

class DefaultTopAppBarContent(
    private val owner: RecipeTopAppBarState,
    private val onToggle: (Boolean) -> Unit,
    private val onClick: () -> Unit,
    private val title: String,
    private val kind: Int,
) : Function3<TopAppBarScope, Composer, Int, Unit> {
    override fun invoke(
        scope: TopAppBarScope,
        composer: Composer,
        changed: Int
    ) {
        when(kind) {
            0 -> {
                val trackingComposer = composer as TrackingComposer
                // the content is skipped when neither changed bit requires running it
                if (trackingComposer.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                    // The cast throws ClassCastException if owner.content holds any other type.
                    val content = owner.content as RecipeUiState
                    RecipeTopAppBarComposables.RecipeTopAppBar(
                        content.isBookmarked,
                        content.isBookmarkLoading,
                        content.isRecipeTranslationAvailable,
                        onToggle,
                        onClick,
                        title,
                        ThemeTokens.current(trackingComposer).secondaryColors.iconColor,
                        trackingComposer,
                        0,
                    )
                } else {
                    trackingComposer.skipGroup()
                }
            }
            else -> {
                val trackingComposer = composer as TrackingComposer
                // the content is skipped when neither changed bit requires running it
                if (trackingComposer.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                    val content = owner.content as RecipeUiState
                    RecipeTopAppBarComposables.RecipeTopAppBar(
                        content.isBookmarked,
                        content.isBookmarkLoading,
                        content.isRecipeTranslationAvailable,
                        onToggle,
                        onClick,
                        title,
                        ThemeTokens.current(trackingComposer).primaryColors.contentColor,
                        trackingComposer,
                        0,
                    )
                } else {
                    trackingComposer.skipGroup()
                }
            }
        }
    }
}
