/*
 * Holds the testTag strings MoveDatePickerAlert puts on its picker and its cancel and confirm
 * buttons, so UI tests can find them.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui

object MoveDatePickerAlertTestTags {

    const val MOVE_DATE_PICKER_ALERT_DATE_PICKER_TAG = "move_date_picker_alert_date_picker_tag"

    const val MOVE_DATE_PICKER_ALERT_CANCEL_BUTTON_TAG = "move_date_picker_alert_cancel_button_tag"

    const val MOVE_DATE_PICKER_ALERT_CONFIRM_BUTTON_TAG =
        "move_date_picker_alert_confirm_button_tag"
}
