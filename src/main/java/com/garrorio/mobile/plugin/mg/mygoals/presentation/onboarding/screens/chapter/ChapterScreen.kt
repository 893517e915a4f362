package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.chapter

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
