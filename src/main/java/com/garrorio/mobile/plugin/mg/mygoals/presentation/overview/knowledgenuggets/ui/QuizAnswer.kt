/*
 * Draws one tappable answer row for a quiz: the answer text on the left and, on the right, a badge
 * slot whose contents depend on whether this answer is checked and whether results are being
 * shown. The same two flags pick the row's border colour and text style, so the caller owns all
 * selection and reveal state and only passes it in. Taps are sent back through onClick with this
 * row's AnswerOption. Two previews show the unrevealed single-selection case and the fully
 * revealed case.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui

import a_plugin.AppTheme
import a_plugin.dimenDp
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.extensions.itemBorder
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.text.BadgeText
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.AnswerOption
import com.garrorio.mobile.plugin.template.R as TemplateR

@Composable
internal fun QuizAnswer(
    modifier: Modifier = Modifier,
    answer: AnswerOption,
    isChecked: Boolean,
    showResult: Boolean,
    enabled: Boolean = true,
    onClick: (AnswerOption) -> Unit,
) {
    // Border rules: checked with results shown is success if correct, negative if not. Checked
    // without results uses the primary border, like an unselected row. An unchecked correct answer
    // turns success once results show, so a correct option the user missed is still outlined.
    val borderColor = when {
        isChecked && showResult -> if (answer.correctAnswer) AppTheme.colors.content.success else AppTheme.colors.content.negative
        isChecked -> AppTheme.colors.border.primary
        showResult && answer.correctAnswer -> AppTheme.colors.content.success
        else -> AppTheme.colors.border.primary
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = enabled || showResult) {
                if (enabled || showResult) {
                    onClick(answer)
                }
            }
            .itemBorder(borderColor = borderColor)
            .padding(horizontal = dimenDp(R.dimen.spacing_2s), vertical = dimenDp(R.dimen.spacing_1_5s)),
        horizontalArrangement = Arrangement.spacedBy(dimenDp(R.dimen.spacing_1s)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f lets the text fill the width left over, keeping the badge slot pinned to the
        // row's end; the text grows from bodySmall to body once results show.
        Text(
            modifier = Modifier.weight(1f),
            text = answer.answer,
            style = if (showResult) AppTheme.typography.body else AppTheme.typography.bodySmall,
            color = AppTheme.colors.content.primary,
        )
        // This modifier is shared by the badge and the Spacer, so the row has the same width and
        // height with or without a badge and does not shift when results appear.
        val badgeModifier = Modifier
            .widthIn(min = dimenDp(R.dimen.spacing_6s))
            .height(dimenDp(R.dimen.spacing_3s))
        // Once checked and results are shown, the badge marks correct answers and the wrongly selected ones
        if (isChecked && showResult) {
            // The icon, label and text colour all follow correctAnswer: a checked correct answer
            // gets the checkmark, the "correct" string and success colour; a checked wrong one
            // gets the close icon, the "incorrect" string and negative colour.
            BadgeText(
                modifier = badgeModifier,
                badgeIcon = if (answer.correctAnswer) {
                    R.drawable.ic_checkmark
                } else {
                    R.drawable.ic_close
                },
                text = stringResource(
                    if (answer.correctAnswer) {
                        TemplateR.string.tmde_mobile_mygoals_modules_quiz_badge_correct
                    } else {
                        TemplateR.string.tmde_mobile_mygoals_modules_quiz_badge_incorrect
                    },
                ),
                backgroundColor = AppTheme.colors.background.secondary,
                textColor = if (answer.correctAnswer) AppTheme.colors.content.success else AppTheme.colors.content.negative,
            )
        } else {
            Spacer(badgeModifier)
        }
    }
}

@Composable
@Preview(name = "QuizAnswer")
private fun QuizAnswerPreview() {
    AppTheme {
        Column(
            modifier = Modifier
                .background(AppTheme.colors.background.secondary)
                .padding(
                    vertical = dimenDp(R.dimen.spacing_s),
                    horizontal = dimenDp(R.dimen.spacing_2s),
                ),
        ) {
            // The preview keeps the tapped option in local state; a row counts as checked when its
            // option equals it, so tapping switches the selection.
            var selectedAnswer by remember { mutableStateOf<AnswerOption?>(null) }
            val answerOptions = listOf(
                AnswerOption(answer = "Option 1", correctAnswer = false, explanation = null),
                AnswerOption(answer = "Option 2", correctAnswer = true, explanation = null),
            )
            answerOptions.forEach {
                QuizAnswer(answer = it, showResult = false, isChecked = it == selectedAnswer, onClick = { selectedAnswer = it })
            }
        }
    }
}

@Composable
@Preview(name = "QuizAnswerChecked")
private fun QuizAnswerCheckedPreview() {
    AppTheme {
        Column(
            modifier = Modifier
                .background(AppTheme.colors.background.secondary)
                .padding(
                    vertical = dimenDp(R.dimen.spacing_s),
                    horizontal = dimenDp(R.dimen.spacing_2s),
                ),
        ) {
            val answerOptions = listOf(
                AnswerOption(answer = "Option 1", correctAnswer = false, explanation = null),
                AnswerOption(answer = "Option 2", correctAnswer = true, explanation = null),
            )
            answerOptions.forEach {
                // Both rows are checked with results shown, so Option 1 renders the negative
                // border with the incorrect badge and Option 2 the success border with the correct
                // badge.
                QuizAnswer(answer = it, showResult = true, isChecked = true, onClick = { })
            }
        }
    }
}
