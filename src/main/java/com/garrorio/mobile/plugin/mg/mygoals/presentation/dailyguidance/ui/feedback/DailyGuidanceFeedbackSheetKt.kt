/*
 * Renders a bottom sheet that collects a two-way rating and optional free text about a daily
 * guidance step. `DailyGuidanceFeedbackSheet` owns the rating and text state, seeding both from
 * the step's existing feedback response. It passes that state down to the stateless
 * `DailyGuidanceFeedbackContent`, which draws a header, two rating toggles built by
 * `FeedbackRatingToggle`, a description, a text field and a character counter. Edits flow back
 * through callbacks and are ignored once `isSuccess` is true. The sheet's `onBackClicked` hands
 * the rating and text to `onSubmit` only when a rating is chosen, and by default `onSubmit` just
 * calls `onDismiss`.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.DailyGuidanceStep
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.FeedbackRating
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.ContentHuggingSheet
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.NextStepIconItem
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.MealItem
import com.garrorio.uicomponents.android.fsb.compose.Disabled
import com.garrorio.uicomponents.android.fsb.compose.Enabled
import com.garrorio.uicomponents.android.fsb.compose.TextFieldState
import com.garrorio.uicomponents.android.fsb.compose.FsbTextField
import a_plugin.AppTheme

/**
 * Used both as the text field's `maxLength` and as the denominator of the character counter, so
 * changing it updates the limit and the label together.
 */
private const val MAX_FEEDBACK_CHARS = 1000

/**
 * The `isLoading` flag disables the content, and `isSuccess` freezes the rating and text. Both
 * flags together decide the state passed to the sheet's button.
 */
@Composable
public fun DailyGuidanceFeedbackSheet(
    step: DailyGuidanceStep? = null,
    isLoading: Boolean = false,
    isSuccess: Boolean = false,
    onEntityClick: (String) -> Unit = {},
    onDismiss: () -> Unit = {},
    onSubmit: (FeedbackRating, String?) -> Unit = { _, _ -> onDismiss() },
) {
    // `remember` has no key, so the state is seeded only on first composition. Passing a different
    // `step` later does not reset the rating or the text.
    var rating by remember { mutableStateOf(feedbackRatingUiFrom(step?.feedbackResponse?.rating)) }
    var feedbackText by remember { mutableStateOf<String?>(step?.feedbackResponse?.text) }

    ContentHuggingSheet(
        onDismiss = onDismiss,
        buttonText = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_general_button_send),
        onBackClicked = {
            rating?.let { submittedRating ->
                onSubmit(submittedRating.toFeedbackRating(), feedbackText)
            }
        },
        textFieldState = when {
            // Branch order matters: loading wins over success, and success wins over an existing
            // rating. For example, `isLoading=true` with `isSuccess=true` gives `Disabled`.
            // `Enabled` only results when neither flag is set and a rating exists.
            isLoading -> Disabled
            isSuccess -> TextFieldState.Success(stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_general_button_send))
            rating != null -> Enabled
            else -> Disabled
        },
        title = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_dailyguidance_feedbacksheet_title),
        iconRes = R.drawable.ic_close,
        showDivider = false,
        content = {
            DailyGuidanceFeedbackContent(
                step = step,
                isDisabled = isLoading,
                rating = rating,
                text = feedbackText,
                onRatingChange = {
                    if (!isSuccess) {
                        // Once `isSuccess` is true, rating changes are dropped, so the submitted
                        // state stays as shown.
                        rating = it
                    }
                },
                onEntityClick = onEntityClick,
                onTextChange = {
                    if (!isSuccess) {
                        // Blank input is stored as no text
                        feedbackText = if (it.isNullOrBlank()) null else it
                    }
                },
            )
        },
    )
}

/**
 * Holds no state of its own. It draws the current `rating` and `text` and reports changes through
 * `onRatingChange` and `onTextChange`. When `isDisabled` is true, the toggles, the field and the
 * overlay block input.
 */
@Composable
private fun DailyGuidanceFeedbackContent(
    step: DailyGuidanceStep? = null,
    isDisabled: Boolean = false,
    rating: FeedbackRatingUi? = null,
    text: String? = null,
    onRatingChange: (FeedbackRatingUi?) -> Unit = {},
    onEntityClick: (String) -> Unit = {},
    onTextChange: (String?) -> Unit = {},
) {
    val focusManager = LocalFocusManager.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .pointerInput(Unit) {
                // A tap anywhere in the column clears focus, which closes the keyboard of the text
                // field. The key is `Unit`, so the handler is installed once and keeps the focus
                // manager it first captured.
                detectTapGestures(onTap = { focusManager.clearFocus() })
            }
            .padding(dimensionResource(R.dimen.spacing_2s))
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_0_5s)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // The recipe header takes precedence over the general one. If the step is null or has
        // neither content, no header is drawn and the column starts with the spacer.
        if (step?.recipeFeedbackContent != null) {
            MealItem(
                url = step.recipeFeedbackContent.imageUrl,
                title = step.recipeFeedbackContent.question,
                subtitle = step.recipeFeedbackContent.text,
                isLogged = false,
                onClicked = { onEntityClick(step.recipeFeedbackContent.entityId) },
            )
        } else if (step?.generalFeedbackContent != null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Shows the step's icon at 48x48 next to the general question.
                NextStepIconItem(
                    step = step,
                    modifier = Modifier.size(dimensionResource(R.dimen.size_48x48)),
                )
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_2s)))
                Text(
                    text = step.generalFeedbackContent.question,
                    style = AppTheme.typography.subtitle,
                )
            }
        }

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_3s)))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The `onClick` check on `isDisabled` repeats the `isEnabled` flag, so a disabled
            // toggle never changes the rating.
            FeedbackRatingToggle(
                state = feedbackRatingToggleState(
                    FeedbackRatingUi.POSITIVE,
                    isSelected = rating == FeedbackRatingUi.POSITIVE,
                    isEnabled = !isDisabled,
                    onClick = {
                        if (!isDisabled) {
                            // Selecting the current rating again clears it
                            onRatingChange(if (rating == FeedbackRatingUi.POSITIVE) null else FeedbackRatingUi.POSITIVE)
                        }
                    },
                ),
            )
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_1s)))
            FeedbackRatingToggle(
                state = feedbackRatingToggleState(
                    FeedbackRatingUi.NEGATIVE,
                    isSelected = rating == FeedbackRatingUi.NEGATIVE,
                    isEnabled = !isDisabled,
                    onClick = {
                        if (!isDisabled) {
                            // Same toggle rule as the positive button. Tapping NEGATIVE while
                            // NEGATIVE is selected sends null, and tapping it while POSITIVE is
                            // selected switches straight to NEGATIVE.
                            onRatingChange(if (rating == FeedbackRatingUi.NEGATIVE) null else FeedbackRatingUi.NEGATIVE)
                        }
                    },
                ),
            )
        }

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_2s)))

        // With no rating, this shows an empty string, so the `Text` stays in the layout.
        Text(
            text = rating?.feedbackDescription.orEmpty(),
            modifier = Modifier.fillMaxWidth(),
            style = AppTheme.typography.body,
            color = AppTheme.colors.text.primary,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_2s)))

        Box(
            modifier = Modifier.fillMaxWidth(),
        ) {
            val feedbackTextDescription = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_dailyguidance_feedbacktextfield_title)
            // Null text is shown as empty. While disabled, the field is read-only and dimmed to
            // 0.38 alpha.
            FsbTextField(
                value = text.orEmpty(),
                label = feedbackTextDescription,
                modifier = Modifier
                    .fillMaxWidth()
                    .alpha(if (isDisabled) 0.38f else 1f),
                maxLength = MAX_FEEDBACK_CHARS,
                readOnly = isDisabled,
                singleLine = false,
                onValueChange = onTextChange,
            )

            // Declared after the field inside the same `Box`, so it draws on top and, via
            // `matchParentSize`, covers exactly the field's area.
            if (isDisabled) {
                // Overlay that swallows taps while the field is disabled
                Box(modifier = Modifier.matchParentSize().pointerInput(Unit) {
                    detectTapGestures(onTap = { })
                })
            }
        }

        // Null text counts as 0. For example, "hello" shows "5 / 1000". Because the sheet stores
        // blank input as null, typing only spaces shows "0 / 1000" and clears the field.
        Text(
            text = "${text?.length ?: 0} / $MAX_FEEDBACK_CHARS",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.spacing_0_5s)),
            style = AppTheme.typography.caption,
            color = AppTheme.colors.text.secondary,
            textAlign = TextAlign.End,
        )
    }
}

/**
 * Draws one circular 48x48 rating button with a 24x24 icon. `feedbackRatingToggleState` supplies
 * the colours, icon, description and click handler.
 */
@Composable
private fun FeedbackRatingToggle(state: FeedbackRatingToggleState) {
    val modifier = Modifier.size(dimensionResource(R.dimen.size_48x48))
    // The modifier applies the border first and then the background, both clipped to
    // `CircleShape`.
    IconButton(
        onClick = state.onClick,
        modifier = modifier
            .border(1.dp, state.borderColor, CircleShape)
            .background(state.backgroundColor, CircleShape),
    ) {
        Icon(
            painter = painterResource(state.iconId),
            contentDescription = state.contentDescription,
            modifier = Modifier.size(dimensionResource(R.dimen.size_24x24)),
            tint = state.contentColor,
        )
    }
}
