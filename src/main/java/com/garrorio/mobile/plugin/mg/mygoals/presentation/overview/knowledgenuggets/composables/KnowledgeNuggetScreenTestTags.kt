/*
 * Names the test tag that UI tests use to find the knowledge nugget finish button.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.composables

public object KnowledgeNuggetScreenTestTags {
  public const val KNOWLEDGE_NUGGET_FINISH_BUTTON_TAG: String = "knowledge_nugget_finish_button_test_tag"
}
