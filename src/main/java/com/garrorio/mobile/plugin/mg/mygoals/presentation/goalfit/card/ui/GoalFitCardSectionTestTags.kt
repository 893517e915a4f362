/*
 * Defines string constants used to tag the goal-fit card's icon, chevron, titles, tactic, fast
 * facts, sparkle icon and insights, so UI code and tests share one value for each.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.card.ui

object GoalFitCardSectionTestTags {
    const val GOAL_FIT_CARD_ICON_TAG = "goal_fit_card_icon_tag"
    const val GOAL_FIT_CARD_CHEVRON_TAG = "goal_fit_card_chevron_tag"
    /**
     * These two title tags have different values, one with the card prefix and one without, so
     * they are not interchangeable.
     */
    const val GOAL_FIT_CARD_TITLE_TAG = "goal_fit_card_title_tag"
    const val GOAL_FIT_TITLE_TAG = "goal_fit_title_tag"
    const val GOAL_FIT_CARD_TACTIC_TAG = "goal_fit_card_tactic_tag"
    const val GOAL_FIT_CARD_FAST_FACT_TAG = "goal_fit_card_fast_fact_tag"
    const val GOAL_FIT_CARD_FAST_FACT_ICON_TAG = "goal_fit_card_fast_fact_icon_tag"
    const val GOAL_FIT_CARD_SPARKLE_ICON_TAG = "goal_fit_card_sparkle_icon_tag"
    const val GOAL_FIT_CARD_INSIGHT_TITLE_TAG = "goal_fit_card_insight_title_tag"
    const val GOAL_FIT_CARD_INSIGHTS_TAG = "goal_fit_card_insights_tag"
}
