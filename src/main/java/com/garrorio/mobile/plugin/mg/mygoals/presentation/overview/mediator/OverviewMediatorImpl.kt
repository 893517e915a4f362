package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator

/**
 * A private top-level value is visible only within this file.
 */
private const val FIT_WITH_THERMOMIX_PROGRAM_ID = "program_fit_with_TM"
