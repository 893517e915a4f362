/*
 * Holds the testTag strings Tactics sets on its title, history button and log-meal button for UI
 * tests.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui

object TacticsTestTags {

    const val TACTICS_TITLE_TAG = "tactics_title_tag"

    const val TACTICS_HISTORY_BUTTON_TAG = "tactics_history_button_tag"

    const val TACTICS_LOG_MEAL_BUTTON_TAG = "tactics_log_meal_button_tag"
}
