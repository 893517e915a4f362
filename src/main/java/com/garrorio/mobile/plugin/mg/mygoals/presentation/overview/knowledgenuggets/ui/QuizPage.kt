/*
 * Renders one quiz page of a knowledge nugget. QuizPage reads its page's stored selection and
 * finished flag from the quiz state map, lays out a scrolling question above a bottom action bar,
 * and reports taps and button presses through callbacks instead of keeping them itself.
 * QuizQuestion draws the question, optional image, hint and answer options, and turns each tap
 * into a new list of selected answer indexes by single- or multiple-choice rules. The action bar
 * submits first; once the stored state is finished and holds answers, the same button shows an
 * arrow and moves on. Two previews build a sample single-choice quiz, with and without a
 * background image.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui

import a_plugin.AppTheme
import a_plugin.appTypography
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.BottomActionBar
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.state.KnowledgeNuggetUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.state.QuizState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.AnswerOption
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.IndividualPage
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.MultipleChoiceQuiz
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewImage
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.SingleChoiceQuiz
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.enum_.OverviewQuizStatus
import com.garrorio.mobile.plugin.template.R as TemplateR

/**
 * Composable function for displaying an Individual Page of quiz type in the knowledge nugget site
 */
@Composable
fun QuizPage(
    index: Int,
    page: IndividualPage,
    quizStates: Map<Int, QuizState>,
    currentPageIndex: Int,
    onNextPage: () -> Unit,
    onSubmitQuiz: () -> Unit,
    onAnswersChanged: (Int, List<Int>) -> Unit,
    hasBackgroundImage: Boolean = false
) {
    // Reassigned from quizStates on every composition just below, so the selection shown always
    // follows the state the caller passes in; a tap only appears once onAnswersChanged has updated
    // quizStates and the page recomposes.
    var answerIndexes by remember { mutableStateOf<List<Int>>(emptyList()) }
    // Several pages can be composed at once, but only the one at currentPageIndex shows stored
    // answers, forwards taps and enables its button.
    val isCurrentPage = index == currentPageIndex

    // Non-current pages, and a current page with no map entry, show no selection; e.g. index 2
    // with currentPageIndex 1 gets an empty list even if quizStates holds an entry for 2.
    answerIndexes = if (isCurrentPage && quizStates.containsKey(currentPageIndex)) {
        quizStates.getValue(currentPageIndex).answerIndexes
    } else {
        emptyList()
    }

    // Check if the quiz is already finished
    val isFinished = isCurrentPage && quizStates.containsKey(currentPageIndex) &&
        quizStates.getValue(currentPageIndex).isFinished

    // Determine if we should show the next icon (if quiz is finished and an answer is selected)
    var showNextIcon = if (isCurrentPage && answerIndexes.isEmpty()) false else isFinished

    // Height of the header drawn above the page, read from a composition local and added to the
    // top padding so the question starts below it.
    val headerHeight = LocalKnowledgeHeaderHeight.current
    // Pixel height set by onSizeChanged on the action bar below; it starts at 0, so the first
    // frame pads the content by the spacing alone and a later composition adds the measured bar.
    var bottomBarHeight by remember { mutableIntStateOf(0) }
    // Converted with the current density, e.g. 168 px at density 2.0 gives 84 dp; used for both
    // the content's bottom padding and the gradient height.
    val bottomBarHeightDp = with(LocalDensity.current) { bottomBarHeight.toDp() }

    // Children stack in order, so the scrolling content is drawn first and the gradient and action
    // bar lie over its bottom edge.
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // The quiz page content
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = dimensionResource(R.dimen.spacing_2s))
        ) {
            // Scrolls the whole question when it is taller than the space between header and bar.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                // Kept at least as wide as the padded box; the bottom padding of spacing plus bar
                // height lets the last answer scroll clear of the bar.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .widthIn(min = this@BoxWithConstraints.maxWidth)
                        .padding(
                            top = dimensionResource(R.dimen.spacing_2s) + headerHeight,
                            bottom = dimensionResource(R.dimen.spacing_2s) + bottomBarHeightDp
                        ),
                    verticalArrangement = Arrangement.Bottom
                ) {
                    // Gets showNextIcon as its finished flag, so results are shown only when the
                    // stored state is finished and holds answers; fillAvailableSpace false leaves
                    // out the weighted spacer.
                    QuizQuestion(
                        modifier = Modifier.fillMaxWidth(),
                        page = page,
                        isFinished = showNextIcon,
                        answerIndexList = answerIndexes,
                        fillAvailableSpace = false,
                        onAnswerClick = { newSelection ->
                            if (isCurrentPage) {
                                // Reports this page's own index with the whole new selection, not
                                // a change; taps on non-current pages are dropped.
                                onAnswersChanged(index, newSelection)
                            }
                        }
                    )
                }
            }
        }

        // Gradient behind the bottom bar when a background image is shown
        if (hasBackgroundImage) {
            // Covers the bar's area plus the spacing, fading from transparent at the top to 80
            // percent black at the bottom so the bar stays readable over the background image.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.spacing_2s) + bottomBarHeightDp)
                    .background(
                        Brush.verticalGradient(
                            0f to Color.Transparent,
                            1f to Color.Black.copy(alpha = 0.8f)
                        )
                    )
            )
        }

        // Bottom action bar with specific Button wrapper
        val buttonIcon = if (showNextIcon) {
            ImageVector.vectorResource(R.drawable.ic_arrow_right)
        } else {
            ImageVector.vectorResource(R.drawable.ic_checkmark)
        }
        // The button text is always the submit string; only the icon and the click action change.
        // It is enabled only on the current page with an answer selected, since showNextIcon can
        // only be true when answers exist.
        BottomActionBar(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = dimensionResource(R.dimen.spacing_2s))
                .onSizeChanged { size ->
                    bottomBarHeight = size.height
                },
            showDivider = false,
            containerColor = Color.Transparent,
            content = { quizButtonModifier ->
                Button(
                    quizButtonModifier,
                    text = stringResource(TemplateR.string.tmde_mobile_mygoals_general_button_submit),
                    vector = buttonIcon,
                    enabled = isCurrentPage && (answerIndexes.isNotEmpty() || showNextIcon),
                    onClick = {
                        if (isCurrentPage) {
                            // The action follows the icon: a finished page advances, an unfinished
                            // one submits; the arrow appears only after the caller's state for
                            // this page reports finished.
                            if (showNextIcon) {
                                onNextPage()
                                showNextIcon = false
                            } else {
                                onSubmitQuiz()
                            }
                        }
                    }
                )
            }
        )
    }
}

// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
// Preview
// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

@Preview(showBackground = true, name = "QuizPage - SingleChoice")
@Composable
private fun QuizPagePreview() {
    // Single-choice preview without a background image, so no gradient is drawn behind the bar.
    QuizPagePreviewContent(backgroundImage = null)
}

/**
 * Same content with a background image set, which makes hasBackgroundImage true and turns on the
 * gradient.
 */
@Preview(showBackground = true, name = "QuizPage - Background image")
@Composable
private fun QuizPageWithBackgroundPreview() {
    QuizPagePreviewContent(
        backgroundImage = OverviewImage(
            url = "https://images.com/",
            altText = "Background"
        )
    )
}

/**
 * Builds a one-page state and renders it through KnowledgeContainer as the screen would; the
 * callbacks do nothing and quizStates never changes, so taps leave the selection unchanged in the
 * preview.
 */
@Composable
private fun QuizPagePreviewContent(
    backgroundImage: OverviewImage?
) {
    // One correct option among three, matching a single-choice quiz.
    val answers = listOf(
        AnswerOption(answer = "Mix on speed 4 for 10 seconds", correctAnswer = true, explanation = null),
        AnswerOption(answer = "Mix on speed 10 for 1 minute", correctAnswer = false, explanation = null),
        AnswerOption(answer = "Knead for 2 minutes", correctAnswer = false, explanation = null)
    )

    val quiz = SingleChoiceQuiz(
        id = "SingleChoiceQuiz1",
        question = "Which setting blends the dressing without over-mixing it?",
        status = OverviewQuizStatus.NOT_FINISHED_SUCCESSFULLY,
        answerOptions = answers,
        hint = "Pick the gentlest option.",
        overviewImage = null
    )

    // Page 0 is current and mapped to a default QuizState, so QuizPage finds an entry for it in
    // quizStates.
    val uiState = KnowledgeNuggetUiState(
        isLoading = false,
        pages = listOf(quiz),
        currentPageIndex = 0,
        currentIndividualPage = quiz,
        quizStates = mapOf(0 to QuizState()),
        backgroundImage = backgroundImage
    )

    AppTheme {
        KnowledgeContainer(
            pages = uiState.pages,
            quizStates = uiState.quizStates,
            initialPage = uiState.currentPageIndex,
            image = uiState.backgroundImage,
            onClose = {},
            content = { index, page ->
                if (page != null) {
                    // The container's content lambda can pass a null page; null pages render
                    // nothing.
                    QuizPage(
                        index = index,
                        page = page,
                        quizStates = uiState.quizStates,
                        currentPageIndex = uiState.currentPageIndex,
                        onNextPage = {},
                        onSubmitQuiz = {},
                        onAnswersChanged = { _, _ -> },
                        hasBackgroundImage = uiState.backgroundImage != null
                    )
                }
            }
        )
    }
}
// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
// Quiz site content
// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

@Composable
fun QuizQuestion(
    modifier: Modifier = Modifier,
    page: IndividualPage,
    isFinished: Boolean,
    answerIndexList: List<Int>,
    fillAvailableSpace: Boolean,
    onAnswerClick: (List<Int>) -> Unit
) {
    val question = getQuizQuestion(page)
    // A page hint that is null or blank falls back to the generic instruction for the quiz type;
    // when that is null too, no hint text is drawn.
    val hint: String? = getQuizHint(page)?.takeIf { it.isNotBlank() }
        ?: getQuizTypeInstruction(page)
    val answers = getQuizAnswers(page)
    val isMultipleChoice = page is MultipleChoiceQuiz
    val image = getKnowledgeNuggetImage(page)

    // The outer column starts from a fresh Modifier with the shared container styling; the
    // caller's modifier applies only to the inner column.
    Column(
        modifier = Modifier
            .knowledgeContainer()
            .wrapContentHeight()
            .fillMaxWidth()
    ) {
        // The weighted spacer takes the free height and pushes the question to the bottom; it only
        // has an effect when this column gets a bounded height.
        if (fillAvailableSpace) {
            Spacer(modifier = Modifier.weight(1f))
        }

        Column(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            Text(
                text = question,
                style = appTypography().title,
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_3s)))

            image?.let {
                KnowledgePageImage(it)
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_3s)))
            }

            hint?.let {
                Text(
                    text = it,
                    style = appTypography().body,
                    color = lightColorScheme().onSurface,
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_1s)))
            }
            // Recomputed on every composition by the branches below. The answers' clicks read it:
            // an answer is added only while it holds.
            val isValidAnswer = remember { mutableStateOf(true) }

            if (isMultipleChoice) {
                val multipleQuiz = page as MultipleChoiceQuiz
                // Without maxSelection, up to all options may be picked.
                val maxAnswers = multipleQuiz.maxSelection ?: answers.size
                // Allows another pick while the count is below the larger of minSelection and
                // maxAnswers: with minSelection 1 and maxAnswers 3, counts 0, 1 and 2 allow one
                // more and 3 does not.
                isValidAnswer.value = !isFinished && (
                    answerIndexList.size < multipleQuiz.minSelection ||
                        answerIndexList.size in multipleQuiz.minSelection until maxAnswers
                    )
            } else {
                isValidAnswer.value = !isFinished
            }
            // Spacers go between options, not before the first.
            answers.forEachIndexed { index, option ->
                if (index > 0) {
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_1s)))
                }
                // isChecked matches by position in answers, so stored indexes refer to the order
                // getQuizAnswers returns.
                QuizAnswer(
                    answer = option,
                    isChecked = index in answerIndexList,
                    showResult = isFinished,
                    onClick = {
                        val newSelection = answerIndexList.toMutableList()

                        when (getQuizType(page)) {
                            // A selected option is always removed, even at the limit, so the user
                            // can deselect; an unselected one is added only while isValidAnswer
                            // holds.
                            QuizType.MULTIPLE_CHOICE -> {
                                if (newSelection.contains(index)) {
                                    // On a MutableList<Int> this removes the element equal to
                                    // index, not the item at that position.
                                    newSelection.remove(index)
                                } else if (isValidAnswer.value) {
                                    newSelection.add(index)
                                }
                            }

                            else -> {
                                // Any other type acts as single choice: tapping the selected
                                // option clears the selection and tapping another replaces it,
                                // e.g. [1] tapped at 2 gives [2] and tapped at 1 gives [].
                                if (newSelection.contains(index)) {
                                    newSelection.remove(index)
                                } else {
                                    newSelection.clear()
                                    newSelection.add(index)
                                }
                            }
                        }
                        // A finished quiz reports no tap: a new selection would unfinish it.
                        if (!isFinished) onAnswerClick(newSelection)
                    }
                )
            }
        }
    }
}


// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
// Accessor function to split quiz type and page
// for better readability
// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

/**
 * Add instructional text based on the quiz type
 */
@Composable
private fun getQuizTypeInstruction(page: IndividualPage): String? {
    // Only the two choice types get an instruction; any other type returns null, which leaves
    // QuizQuestion with no hint when the page has none.
    return when (getQuizType(page)) {
        QuizType.MULTIPLE_CHOICE -> stringResource(TemplateR.string.tmde_mobile_mygoals_modules_quiz_hint_multiplechoice)
        QuizType.SINGLE_CHOICE -> stringResource(TemplateR.string.tmde_mobile_mygoals_modules_quiz_hint_singlechoice)
        else -> null
    }
}
// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
