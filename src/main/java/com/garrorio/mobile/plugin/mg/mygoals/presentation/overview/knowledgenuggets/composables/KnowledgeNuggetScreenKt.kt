/*
 * Renders one knowledge nugget of a module, driven by a KnowledgeNuggetViewModel that Koin builds
 * from moduleId and knowledgeNuggetId. State from the view model picks one of three views: a
 * loading spinner, a generic error with a close button, or a paged KnowledgeContainer whose pages
 * are knowledge pages or quizzes. One-shot events from the view model (close and completed) are
 * collected once and passed to the caller's callbacks, with any success message sent to
 * onShowToast first. User actions (back, next, quiz submit, answer changes, page swipes, finish,
 * retry) go back as view model calls. Overlays for in-flight progress posting and progress errors
 * are drawn on top of the content.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.composables

import a_plugin.AppTheme
import androidx.activity.compose.BackHandler
import androidx.compose.material3.CircularProgressIndicator
import a_plugin.StyledText
import a_plugin.appColors
import a_plugin.appTypography
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.BottomActionBar
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.state.KnowledgeNuggetUiEvent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.state.KnowledgeNuggetUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui.KnowledgeContainer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui.KnowledgeImagesPrefetch
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui.KnowledgePage
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui.QuizPage
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.viewmodel.KnowledgeNuggetViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.IndividualPage
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.KnowledgePage as KnowledgePageModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.MultipleChoiceQuiz
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.SingleChoiceQuiz
import com.garrorio.uicomponents.android.fsb.compose.Enabled
import com.garrorio.uicomponents.android.fsb.compose.FSBTextIconButton
import com.garrorio.uicomponents.android.fsb.compose.Loading
import kotlinx.coroutines.flow.collectLatest
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import android.annotation.SuppressLint

/**
 * The Scaffold content lambda ignores its inner padding, so the lint check for unused Scaffold
 * padding is suppressed. The default viewModel is resolved through Koin with both ids as
 * parameters, and a caller or test can pass its own instance instead.
 */
@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Composable
fun KnowledgeNuggetScreen(
    modifier: Modifier = Modifier,
    moduleId: String,
    knowledgeNuggetId: String,
    onClose: () -> Unit,
    onCompleted: (() -> Unit)? = null,
    onShowToast: (String) -> Unit = {},
    viewModel: KnowledgeNuggetViewModel = koinViewModel { parametersOf(moduleId, knowledgeNuggetId) },
) {
    // Collection follows the lifecycle, and each new state recomposes the whole screen.
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    // System back does not leave the screen directly. It asks the view model, which closes the
    // screen only by emitting a Close event.
    BackHandler { viewModel.onCloseRequested() }

    // The prefetch gets the whole page list, not just the current page.
    KnowledgeImagesPrefetch(pages = uiState.pages)

    // Keyed on the view model instance, so the collector starts once and restarts only if a
    // different view model is supplied.
    LaunchedEffect(viewModel) {
        viewModel.events.collectLatest { event ->
            when (event) {
                is KnowledgeNuggetUiEvent.Close -> {
                    // The toast is sent before onClose so the message goes out before the caller
                    // navigates away. A null message shows no toast.
                    event.successMessage?.let(onShowToast)
                    onClose()
                }
                is KnowledgeNuggetUiEvent.Completed -> {
                    event.successMessage?.let(onShowToast)
                    // onCompleted is optional. When it is null, a Completed event only shows its
                    // message and the screen stays open.
                    onCompleted?.invoke()
                }
            }
        }
    }

    Scaffold(modifier = modifier) { _ ->
        Box(modifier = Modifier.fillMaxSize()) {
            // Branch order matters: loading wins over an error. The errorMessage text itself is
            // never shown, only the generic string.
            when {
                uiState.isLoading -> LoadingState()
                uiState.errorMessage != null ->
                    ErrorState(
                        message = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_general_error_generic),
                        onClose = onClose,
                    )
                // A missing current page counts as an error only before the nugget is finished. A
                // finished state with no page falls through to the container so the Done footer
                // can appear.
                uiState.currentIndividualPage == null && !uiState.isFinished ->
                    ErrorState(
                        message = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_general_error_generic),
                        onClose = onClose,
                    )
                else -> {
                    val currentPage = uiState.currentIndividualPage
                    // Backward navigation is offered only when the view model reports a previous
                    // page.
                    val showBottomActionBar = viewModel.canMoveToPrevious()
                    // Decides whether forward navigation is allowed. A knowledge page needs a next
                    // page and no progress post in flight. A quiz also needs its own state
                    // finished. Anything else, including a null page, follows isFinished.
                    val showFab =
                        when (currentPage) {
                            is KnowledgePageModel -> viewModel.canMoveToNext() && !uiState.isPostingProgress
                            is SingleChoiceQuiz, is MultipleChoiceQuiz -> {
                                // quizStates is keyed by page index. Example: a quiz at index 2
                                // with no entry for 2 gives null, the let yields null, null ==
                                // true is false, and forward navigation stays hidden.
                                val quizState = uiState.quizStates[uiState.currentPageIndex]
                                viewModel.canMoveToNext() && quizState?.let { it.isFinished && !uiState.isPostingProgress } == true
                            }
                            else -> uiState.isFinished
                        }
                    // Once finished, initialPage is pages.size, one past the last page index (5
                    // for five pages), so the container opens beyond the content pages. Forward
                    // navigation is also disabled once finished, whatever showFab says.
                    KnowledgeContainer(
                        pages = uiState.pages,
                        quizStates = uiState.quizStates,
                        initialPage = if (uiState.isFinished) uiState.pages.size else uiState.currentPageIndex,
                        onClose = viewModel::onCloseRequested,
                        content = { index, page ->
                            KnowledgeNuggetPage(
                                index = index,
                                individualPage = page,
                                uiState = uiState,
                                onNextPage = viewModel::onNextPage,
                                onSubmitQuiz = viewModel::onSubmitQuiz,
                                onAnswersChanged = viewModel::onAnswersChanged,
                                showBackgroundImage = uiState.backgroundImage != null,
                            )
                        },
                        footer = {
                            BottomActionBar(
                                showDivider = false,
                                containerColor = Color.Transparent,
                            ) { quizButtonModifier ->
                                FSBTextIconButton(
                                    text = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_general_button_done),
                                    modifier = quizButtonModifier.testTag("knowledge_nugget_finish_button_test_tag"),
                                    state = if (uiState.isPostingProgress && uiState.isFinished) Loading else Enabled,
                                    onClick = viewModel::onFinishedAcknowledged,
                                )
                            }
                        },
                        canGoForward = !uiState.isFinished && showFab,
                        canGoBack = showBottomActionBar,
                        onPageSelected = viewModel::onNavigateToPage,
                        image = uiState.backgroundImage,
                    )
                }
            }
            // Dimmed overlay with a loading indicator while progress is being posted
            if (uiState.isPostingProgress && !uiState.isFinished) {
                // Drawn after the content inside the same Box, so it covers the pages and blocks
                // taps while progress is posting. It appears only before finishing, because after
                // finishing the Done button shows its own Loading state instead.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.4f)),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
            }
            // Drawn last, so the error card sits above both the content and the dim overlay. Retry
            // and dismiss are both handled by the view model, which decides when progressError is
            // cleared.
            uiState.progressError?.let { errorMessage ->
                ProgressErrorState(
                    message = errorMessage,
                    onRetry = viewModel::onRetryProgress,
                    onDismiss = viewModel::onProgressErrorDismissed,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s)),
                )
            }
        }
    }
}

/**
 * A compact centered card with the message and two full-width actions. Its size comes from the
 * caller's modifier, which here centers it in the Box with spacing around it.
 */
@Composable
private fun ProgressErrorState(
    message: String,
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                appColors().background.secondary,
                RoundedCornerShape(dimensionResource(com.garrorio.evromex.R.dimen.radius_r)),
            )
            .padding(dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(com.garrorio.evromex.R.dimen.spacing_1_5s)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        StyledText(
            text = message,
            modifier = Modifier,
            style = appTypography().caption,
            color = appColors().content.primary,
            textAlign = TextAlign.Center,
        )
        FSBTextIconButton(text = "Retry", onClick = onRetry, modifier = Modifier.fillMaxWidth())
        FSBTextIconButton(text = "Dismiss", onClick = onDismiss, modifier = Modifier.fillMaxWidth())
    }
}

/**
 * A full-screen error with a single close action. The action calls the caller's onClose directly,
 * bypassing the view model's close handling and any success toast.
 */
@Composable
private fun ErrorState(message: String, onClose: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(dimensionResource(com.garrorio.evromex.R.dimen.spacing_3s)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        StyledText(
            text = message,
            modifier = Modifier,
            style = appTypography().body,
            color = appColors().content.primary,
            textAlign = TextAlign.Center,
        )
        FSBTextIconButton(
            text = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_general_button_close),
            onClick = onClose,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Shows the full-screen error with an empty message inside the app theme.
 */
@Composable
private fun ErrorStatePreview() {
    AppTheme {
        ErrorState(message = "", onClose = {})
    }
}

/**
 * A full-size box with a centered spinner, used while the initial state is loading.
 */
@Composable
private fun LoadingState(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/**
 * Shows the loading spinner inside the app theme.
 */
@Composable
private fun LoadingStatePreview() {
    AppTheme {
        LoadingState()
    }
}

/**
 * Shows the progress error card with an empty message and no-op actions.
 */
@Composable
private fun ProgressErrorStatePreview() {
    AppTheme {
        ProgressErrorState(
            message = "",
            onRetry = {},
            onDismiss = {},
        )
    }
}

/**
 * Chooses the composable for one pager slot from the page's runtime type. The slot index is passed
 * so quiz pages can look up their own entry in quizStates against currentPageIndex.
 */
@Composable
private fun KnowledgeNuggetPage(
    index: Int,
    individualPage: IndividualPage?,
    uiState: KnowledgeNuggetUiState,
    onNextPage: () -> Unit,
    onSubmitQuiz: () -> Unit,
    onAnswersChanged: (Int, List<Int>) -> Unit,
    showBackgroundImage: Boolean = false,
) {
    when (individualPage) {
        is KnowledgePageModel -> {
            KnowledgePage(page = individualPage)
            // Adds fixed spacing below knowledge content. Quiz pages get no spacer here.
            Spacer(modifier = Modifier.height(dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s)))
        }

        is SingleChoiceQuiz, is MultipleChoiceQuiz ->
            QuizPage(
                index = index,
                page = individualPage,
                quizStates = uiState.quizStates,
                currentPageIndex = uiState.currentPageIndex,
                onNextPage = onNextPage,
                onSubmitQuiz = onSubmitQuiz,
                onAnswersChanged = onAnswersChanged,
                hasBackgroundImage = showBackgroundImage,
            )

        // A null page renders nothing in its slot.
        null -> Unit
    }
}
