/*
 * Holds the test tags for the program action sheet. Each value must match the string hard-coded in
 * ProgramDetailsSheet.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ui

object ProgramDetailsActionSheetTestTags {

    const val MODAL_BOTTOM_SHEET_ICON_TAG = "modal_bottom_sheet_icon_tag"

    const val MODAL_BOTTOM_SHEET_TEXT_TAG = "modal_bottom_sheet_text_tag"

    const val MODAL_BOTTOM_SHEET_CANCEL_BUTTON_TAG = "cancel_button_tag"
}
