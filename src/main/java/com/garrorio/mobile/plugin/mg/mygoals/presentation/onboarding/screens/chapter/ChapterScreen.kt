/*
 * Renders the onboarding chapter overview: a headline, a tagline and a vertical numbered list of
 * chapters joined by connector lines, with the active chapter highlighted and its info text shown.
 * ChapterScreen gets ChapterViewModel from the given Koin scope, collects its state, turns its
 * one-shot events into navigation callbacks, and passes the state and the view-model intents to
 * ChapterScreenContent. ChapterScreenContent holds no state of its own. It places ChapterList
 * inside OnboardingPageScaffold and overlays the close-confirmation popup. ChapterList clamps the
 * active index and gives each ChapterListItem its number, active flag and neighbour flags, which
 * decide the circle colours, the connector lines and whether the info text appears.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.chapter

import a_plugin.AppTheme
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garrorio.mobile.plugin.mg.mygoals.common.flow.collectAsLaunchedEffect
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.OnboardingClosePopUp
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.OnboardingPageScaffold
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingChapter
import com.garrorio.uicomponents.android.fsb.compose.Enabled
import com.garrorio.evromex.R
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.scope.Scope

/**
 * Test tags of the chapter screen.
 */
object ChapterScreen {

    /** Test tag of the chapter title. */
    const val CHAPTER_TITLE_TAG: String = "chapter_title_tag"

    /** Test tag of the chapter info text. */
    const val CHAPTER_INFO_TEXT_TAG: String = "chapter_info_text_tag"

    /** Test tag of the chapter step image text. */
    const val STEP_IMAGE_TEXT_TAG: String = "chapter_step_image_text_tag"
}

/**
 * Renders one ChapterListItem per chapter, in list order, numbered from 1. Each item is told
 * whether a chapter lies above or below it, so only the inner connector lines are drawn.
 */
@Composable
private fun ChapterList(
    list: List<OnboardingChapter>,
    activeChapterIndex: Int,
    modifier: Modifier = Modifier,
) {
    // Clamps the incoming index into the list bounds so that exactly one item is active even when
    // the progress index is out of range. With three chapters, 5 becomes 2 and -1 becomes 0. The
    // empty list needs its own branch because coerceIn(0, -1) throws when the minimum exceeds the
    // maximum. The 0 it yields is unused, since no items are drawn.
    val activeIndex =
        if (list.isEmpty()) {
            0
        } else {
            activeChapterIndex.coerceIn(0, list.lastIndex)
        }
    Column(modifier = modifier) {
        list.forEachIndexed { index, chapter ->
            ChapterListItem(
                number = index + 1,
                chapter = chapter,
                isActive = index == activeIndex,
                hasPrevious = index != 0,
                hasNext = index != list.lastIndex,
            )
        }
    }
}

/**
 * Draws one row: a filled, numbered circle on the left and, on the right, the chapter title plus
 * the info text when the item is active. Connector lines toward the neighbouring items are drawn
 * behind the row.
 */
@Composable
private fun ChapterListItem(
    number: Int,
    chapter: OnboardingChapter,
    isActive: Boolean,
    hasPrevious: Boolean,
    hasNext: Boolean,
    modifier: Modifier = Modifier,
) {
    // Default circle bounds, with both sides read from the same dimension resource. The measured
    // number can only enlarge the circle, never shrink it.
    val circleSize =
        DpSize(
            dimensionResource(R.dimen.size_40x40),
            dimensionResource(R.dimen.size_40x40),
        )
    val numberPadding = dimensionResource(R.dimen.spacing_0_5s)

    val circleColor =
        if (isActive) {
            ChapterColors.activeCircle
        } else {
            ChapterColors.inactiveCircle
        }
    val textColor =
        if (isActive) {
            ChapterColors.activeText
        } else {
            ChapterColors.inactiveText
        }

    // The same style is used both for measuring and for the Text inside the circle, so the
    // computed diameter fits what is actually drawn.
    val numberStyle =
        ChapterTypography.stepNumber.copy(
            lineHeightStyle =
                LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Center,
                    trim = LineHeightStyle.Trim.None,
                ),
        )
    val numberText = number.toString()

    // The circle grows when the number text (plus padding) does not fit into the default size.
    val measuredNumberSize = rememberTextMeasurer().measure(AnnotatedString(numberText), numberStyle).size
    val numberTextSize =
        with(LocalDensity.current) {
            DpSize(measuredNumberSize.width.toDp(), measuredNumberSize.height.toDp())
        }
    // Takes the largest of the two default sides and the two padded text sides. With a 40dp
    // default, a number measuring 20dp by 24dp and 4dp padding, the candidates are 40, 40, 28 and
    // 32, so the circle stays at 40dp. A wider number grows the circle, and the left column grows
    // with it.
    val circleDiameter =
        maxOf(
            circleSize.width,
            circleSize.height,
            numberTextSize.width + numberPadding * 2,
            numberTextSize.height + numberPadding * 2,
        )

    Column(modifier = modifier) {
        val lineColor = ChapterColors.line
        val lineWidth = 1.dp
        // The minimum height is the diameter plus three spacing units, which leaves room below the
        // circle for the lower connector line even when the text column is short.
        Box(
            modifier =
                Modifier
                    .heightIn(min = dimensionResource(R.dimen.spacing_2s) * 3 + circleDiameter)
                    .drawBehind {
                        // The line runs through the circle's horizontal centre. The circle is
                        // top-aligned in its row, so its centre sits one radius below the top of
                        // the box.
                        val x = circleDiameter.toPx() / 2f
                        val radius = circleDiameter.toPx() / 2f
                        val centerY = radius

                        // The first item draws no upper line and the last no lower one. Adjacent
                        // items' lines meet at the shared edge, leaving a gap of one diameter
                        // where each item's circle sits at the top of its box.
                        if (hasPrevious) {
                            drawLine(
                                color = lineColor,
                                start = Offset(x, 0f),
                                end = Offset(x, centerY - radius),
                                strokeWidth = lineWidth.toPx(),
                            )
                        }

                        if (hasNext) {
                            drawLine(
                                color = lineColor,
                                start = Offset(x, centerY + radius),
                                end = Offset(x, size.height),
                                strokeWidth = lineWidth.toPx(),
                            )
                        }
                    },
        ) {
            Row(
                modifier = Modifier.height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_2s)),
                verticalAlignment = Alignment.Top,
            ) {
                Box(
                    modifier = Modifier.width(circleDiameter),
                    contentAlignment = Alignment.Center,
                ) {
                    Box(
                        modifier =
                            Modifier
                                .size(circleDiameter)
                                .background(circleColor, CircleShape),
                        contentAlignment = Alignment.Center,
                    ) {
                        // This literal equals ChapterScreen.STEP_IMAGE_TEXT_TAG, so changing one
                        // without the other breaks lookups by the constant. The same holds for the
                        // title and info text tags below.
                        Text(
                            modifier = Modifier.testTag("chapter_step_image_text_tag"),
                            text = numberText,
                            style = numberStyle,
                            color = textColor,
                            maxLines = 1,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
                Column(
                    verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_0_5s)),
                ) {
                    // The title uses the inactive text colour on every item; only the circle and
                    // number colours follow the active state.
                    Text(
                        modifier = Modifier.testTag("chapter_title_tag"),
                        text = chapter.title,
                        style = ChapterTypography.title,
                        color = ChapterColors.inactiveText,
                    )
                    // The info text appears only on the active item, and only when it has
                    // non-whitespace content, so at most one item expands.
                    if (isActive && chapter.infoText.isNotBlank()) {
                        Text(
                            modifier = Modifier.testTag("chapter_info_text_tag"),
                            text = chapter.infoText,
                            style = ChapterTypography.infoText,
                            color = ChapterColors.inactiveText,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Resolves the view model in the given scope and maps its events to navigation. Continue calls
 * onContinue. ConfirmCloseDialog first asks the view model to reset onboarding and then calls
 * onClose, so the caller closes only after the reset has been requested.
 */
@Composable
fun ChapterScreen(
    scope: Scope,
    onBack: () -> Unit,
    onClose: () -> Unit,
    onContinue: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val viewModel = koinViewModel<ChapterViewModel>(scope = scope)
    val state by viewModel.state.collectAsStateWithLifecycle()
    viewModel.events.collectAsLaunchedEffect { event ->
        when (event) {
            ChapterUiEvent.Continue -> onContinue()
            ChapterUiEvent.ConfirmCloseDialog -> {
                viewModel.resetOnboarding()
                onClose()
            }
        }
    }

    // System back calls the same onBack as the scaffold's back action, with no confirmation step.
    BackHandler { onBack() }

    // The scaffold's close action only opens the confirmation dialog. The outer onClose runs
    // later, from the ConfirmCloseDialog event.
    ChapterScreenContent(
        modifier = modifier,
        state = state,
        onBack = onBack,
        onClose = { viewModel.setShowCloseDialog(true) },
        onContinue = viewModel::onContinueClicked,
        onCloseConfirm = viewModel::onCloseConfirm,
        onCloseDismiss = { viewModel.setShowCloseDialog(false) },
        scope = scope,
    )
}

/**
 * Driven entirely by its state and callbacks, so previews can call it without a view model. scope
 * defaults to null for that case.
 */
@Composable
internal fun ChapterScreenContent(
    state: ChapterUiState,
    onBack: () -> Unit,
    onClose: () -> Unit,
    onContinue: () -> Unit,
    onCloseConfirm: () -> Unit,
    onCloseDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    scope: Scope? = null,
) {
    // currentStep and stepCount are passed as fixed values, and the continue button is enabled
    // whatever the state holds.
    OnboardingPageScaffold(
        modifier = modifier,
        scope = scope,
        navigationTitle = "",
        title = state.headline,
        subtitle = state.tagline,
        titleStyle = ChapterTypography.headline,
        subtitleStyle = ChapterTypography.tagline,
        currentStep = 1,
        stepCount = 0,
        onBack = onBack,
        onClose = onClose,
        onContinue = onContinue,
        continueButtonState = Enabled,
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = dimensionResource(R.dimen.spacing_2s),
                        vertical = dimensionResource(R.dimen.spacing_3s),
                    ),
        ) {
            ChapterList(
                list = state.chapters,
                activeChapterIndex = state.activeIndex,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // The popup's visibility follows state.showCloseDialog, which only changes through the
        // view model's intents or a state rebuild.
        OnboardingClosePopUp(
            visible = state.showCloseDialog,
            onCloseConfirmed = onCloseConfirm,
            onCloseDialogDismissed = onCloseDismiss,
        )
    }
}

/**
 * Uses the default state, which has no chapters, so the list area renders empty.
 */
@Preview
@Composable
private fun ChapterScreenPreview() {
    AppTheme {
        ChapterScreenContent(
            state = ChapterUiState(),
            onBack = {},
            onClose = {},
            onContinue = {},
            onCloseConfirm = {},
            onCloseDismiss = {},
        )
    }
}
