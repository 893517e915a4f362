/*
 * Holds the immutable state of an onboarding date-input screen: question, chapter progress, date
 * bounds, selected and displayed dates with their text, and the error, continue and close-dialog
 * flags.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.dateInput

import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingChapterProgress
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingQuestion

/**
 * As a data class it is changed through copy(), and equality compares every field; continue starts
 * disabled and the close dialog hidden.
 */
data class DateInputUiState(
    val chapterTitle: String,
    val question: OnboardingQuestion?,
    val progress: OnboardingChapterProgress?,
    val minDate: Long?,
    val maxDate: Long?,
    val selectedDate: Long?,
    val selectedDateText: String?,
    val displayDate: Long?,
    val displayDateText: String?,
    val error: String = "",
    val isContinueEnabled: Boolean = false,
    val showCloseDialog: Boolean = false
)
