package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui

/**
 * Test tags for knowledge final page component.
 */
object KnowledgeFinalPageTestTags {
    /** Test tag for the animation in the knowledge final page */
    const val KNOWLEDGE_FINAL_PAGE_ANIMATION_TAG = "knowledge_final_page_animation_tag"
    /** Test tag for the title in the knowledge final page */
    const val KNOWLEDGE_FINAL_PAGE_TITLE_TAG = "knowledge_final_page_title_tag"
    /** Test tag for the description in the knowledge final page */
    const val KNOWLEDGE_FINAL_PAGE_DESCRIPTION_TAG = "knowledge_final_page_description_tag"
}
