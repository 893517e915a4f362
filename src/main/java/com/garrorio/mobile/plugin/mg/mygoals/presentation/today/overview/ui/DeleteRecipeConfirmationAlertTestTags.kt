/*
 * Holds the test tag strings that DeleteRecipeConfirmationAlert sets on the dialog, its title, its
 * message and both buttons, so UI tests can find each node.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui

object DeleteRecipeConfirmationAlertTestTags {
    /**
     * This tag is set on the dialog's own modifier, next to fillMaxWidth.
     */
    const val DELETE_RECIPE_CONFIRMATION_ALERT_TAG = "delete_recipe_confirmation_alert_tag"
    const val DELETE_RECIPE_CONFIRMATION_ALERT_TITLE_TAG = "delete_recipe_confirmation_alert_title_tag"
    const val DELETE_RECIPE_CONFIRMATION_ALERT_MESSAGE_TAG = "delete_recipe_confirmation_alert_message_tag"
    const val DELETE_RECIPE_CONFIRMATION_ALERT_CONFIRM_BUTTON_TAG = "delete_recipe_confirmation_alert_confirm_button_tag"
    const val DELETE_RECIPE_CONFIRMATION_ALERT_CANCEL_BUTTON_TAG = "delete_recipe_confirmation_alert_cancel_button_tag"
}
