/*
 * Holds the test tag that the active program card puts on its subtitle text.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.composables

/*
    Test tags
 */
object ActiveProgramCard {
    const val ACTIVE_PROGRAM_CARD_SUBTITLE_TAG = "active_program_card_subtitle_tag"
}
