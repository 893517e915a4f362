/*
 * Builds the recipe detail body by handing RecipeDetailContent the recipe state held in
 * screenState and routing each of its callbacks to a presenter method, to one of the caller's
 * lambdas, or to an empty lambda that does nothing. Cook today from the header is bound to this
 * screen's recipeId, while the other cook today callback passes on the id it receives. Note saves
 * and deletes run in a coroutine scope owned by this composable, and the existing note is read
 * from the recipe parameter at the moment of the click.
 */
package com.evromex.android.recipe.presentation.composable

import a_plugin.RecipeDetailsPresenter
import a_plugin.RecipeDetailsUiModel
import a_plugin.RecipeHeaderActions
import a_plugin.RecipeUiState
import a_plugin.VideoPlayerMediaSourceFactory
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.launch

/**
 * The recipe detail screen's content under its top bar: the recipe's state from the presenter,
 * its header's actions (cook today, more) and its variants, which open the chosen recipe.
 */
@Composable
fun RecipeDetailScaffoldContent(
    presenter: RecipeDetailsPresenter,
    recipeId: String,
    isVideoEnabled: Boolean,
    videoPlayerMediaSourceFactory: VideoPlayerMediaSourceFactory,
    onCookTodayClicked: (String) -> Unit,
    onMoreClicked: () -> Unit,
    onAlternativeRecipeMenuClicked: (String, String) -> Unit,
    recipe: RecipeDetailsUiModel?,
    onServingSizeSelectionClicked: () -> Unit,
    hasServingSizeDescription: Boolean,
    showSuccessMessage: (Int) -> Unit,
    showErrorMessage: (String) -> Unit,
    onCloseClicked: () -> Unit,
    scrollOffset: MutableIntState,
    isVideoFullScreen: MutableState<Boolean>,
    screenState: State<RecipeUiState>,
    isOverflowMenuVisible: MutableState<Boolean>,
    innerPadding: PaddingValues,
) {
    // The scope is remembered with the composition, so a note save or delete launched from it is
    // cancelled if this content leaves the composition.
    val scope = rememberCoroutineScope()
    // The context is captured here because a CompositionLocal can only be read during composition,
    // while the note error callback calls getString later, inside the launched coroutine.
    val context = LocalContext.current
    // viewState is read from screenState on every recomposition, so a new recipe state from the
    // presenter redraws the content. The scroll target stays at 0 and the bottom panel stays
    // hidden here.
    RecipeDetailContent(
        recipeId = recipeId,
        viewState = screenState.value.recipe,
        videoPlayerMediaSourceFactory = videoPlayerMediaSourceFactory,
        handleHeaderActions = RecipeHeaderActions(onCookTodayClick = { onCookTodayClicked(recipeId) }, onMoreClick = onMoreClicked),
        onIngredientClicked = {},
        onStepClicked = { _, _ -> },
        onHintClicked = { _, _ -> },
        onHintLinkClicked = { _, _ -> },
        onShowAllAlternativesClicked = {},
        onAlternativeRecipeMenuClicked = onAlternativeRecipeMenuClicked,
        onUnlockClicked = { _, _ -> },
        onVariantSelected = presenter::openRecipeDetail,
        onVariantInfoClicked = { _, _ -> },
        onVariantMenuClicked = onAlternativeRecipeMenuClicked,
        onScrolledToAlternatives = {},
        onCookTodayClicked = onCookTodayClicked,
        onServingSizeSelectionClicked = onServingSizeSelectionClicked,
        paddingValues = innerPadding,
        onBottomPanelDismissed = {},
        scrollTarget = 0,
        isBottomPanelVisible = false,
        onAlternativeRecipeClicked = presenter::onAlternativeRecipeClick,
        onCollectionClicked = presenter::loadCollectionDetail,
        onTagClicked = presenter::onTagClicked,
        onMissingDeviceClicked = presenter::onMissingDeviceOrAccessoryClick,
        // The notes sheet saves the note written (a new one, or a change of the one shown) and deletes the note cleared.
        onSaveNoteClicked = { text, hasNote ->
            val note = recipe?.asyncData?.notesViewModel?.note
            scope.launch {
                // When hasNote is true, the text is saved. The second argument tells
                // saveRecipeNote whether a note already existed: with an existing note it is true
                // (a change), and with none it is false (a new note). A null text is saved as "".
                if (hasNote) {
                    // The error callback receives a string resource id and turns it into text
                    // before showing it.
                    saveRecipeNote(text.orEmpty(), note != null, presenter, recipeId, showSuccessMessage) { showErrorMessage(context.getString(it)) }
                } else if (note != null) {
                    // The sheet was cleared and a note existed, so it is deleted. If it is cleared
                    // and there was no note, nothing runs.
                    presenter.deleteRecipeNote(recipeId)
                }
            }
        },
        onDeleteNoteClicked = { presenter.deleteRecipeNote(it) },
    )
}
