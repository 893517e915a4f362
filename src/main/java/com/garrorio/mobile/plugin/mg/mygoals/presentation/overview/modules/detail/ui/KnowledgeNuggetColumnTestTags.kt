/*
 * Holds the test tag strings that the knowledge nugget column puts on its rows and checkmark
 * icons.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.detail.ui

object KnowledgeNuggetColumnTestTags {
    const val KNOWLEDGE_NUGGET_LIST_ITEM_TAG = "knowledge_nugget_list_item_tag"
    const val KNOWLEDGE_NUGGET_COMPLETED_ICON_TAG = "knowledge_nugget_completed_icon_tag"
}
