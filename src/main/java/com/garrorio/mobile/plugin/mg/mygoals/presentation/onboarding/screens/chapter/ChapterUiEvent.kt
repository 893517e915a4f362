package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.chapter

/**
 * One-shot UI effects the chapter screen reacts to.
 *
 * - [Continue] : user tapped "Continue".
 * - [ConfirmCloseDialog] : user confirmed the close dialog.
 */
sealed interface ChapterUiEvent {

    /** User tapped "Continue". */
    data object Continue : ChapterUiEvent

    /** User confirmed the close dialog. */
    data object ConfirmCloseDialog : ChapterUiEvent
}
