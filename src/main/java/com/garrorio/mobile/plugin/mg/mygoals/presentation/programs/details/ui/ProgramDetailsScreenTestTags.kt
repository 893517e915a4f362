/*
 * Holds test tags for the start, restart and resume buttons on the program details screen.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ui

object ProgramDetailsScreenTestTags {

    const val PROGRAM_DETAILS_START_BUTTON_TAG = "program_details_start_button_tag"

    const val PROGRAM_DETAILS_RESTART_BUTTON_TAG = "program_details_restart_button_tag"

    const val PROGRAM_DETAILS_RESUME_BUTTON_TAG = "program_details_resume_button_tag"
}
