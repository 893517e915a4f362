package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.chapter

import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingChapter

/**
 * Render-only state for the chapter screen, as seeded from the onboarding mediator:
 * - [headline] : headline of the current chapter data.
 * - [tagline] : tagline of the current chapter data.
 * - [chapters] : the onboarding chapters.
 * - [activeIndex] : index of the active chapter, taken from the onboarding chapter progress.
 * - [showCloseDialog] : local UI flag that toggles the close-confirmation dialog.
 */
data class ChapterUiState(
    val headline: String = "",
    val tagline: String = "",
    val chapters: List<OnboardingChapter> = emptyList(),
    val activeIndex: Int = 0,
    val showCloseDialog: Boolean = false,
)
