/*
 * Tag strings that PopUp attaches to its title, body and buttons so UI tests can find them.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components

object PopUpTestTags {
    const val POP_UP_TITLE_TAG = "pop_up_title_tag"
    const val POP_UP_BODY_TAG = "pop_up_body_tag"
    const val POP_UP_CONFIRM_BUTTON_TAG = "pop_up_confirm_button_tag"
    const val POP_UP_DISMISS_BUTTON_TAG = "pop_up_dismiss_button_tag"
}
