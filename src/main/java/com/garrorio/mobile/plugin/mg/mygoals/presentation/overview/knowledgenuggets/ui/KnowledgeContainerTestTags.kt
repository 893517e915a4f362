package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui

/**
 * Test tags for knowledge nugget container components.
 */
object KnowledgeContainerTestTags {
    /** Test tag for the close button in the knowledge nugget container */
    const val KNOWLEDGE_NUGGET_CLOSE_BUTTON_TAG = "knowledge_nugget_close_button_test_tag"
    /** Test tag for the progress bar in the knowledge nugget container */
    const val KNOWLEDGE_NUGGET_PROGRESS_BAR_TAG = "knowledge_nugget_progress_bar_test_tag"
}
