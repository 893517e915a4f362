/*
 * Holds the test tag string that marks the select recommendations button.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.flexoptions.screen

internal object FlexOptionsScreenTestTags {
    internal const val SELECT_RECOMMENDATIONS_BUTTON_TAG = "flex_options_select_recommendations_button_tag"
}
