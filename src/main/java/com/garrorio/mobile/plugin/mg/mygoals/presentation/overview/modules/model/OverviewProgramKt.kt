/*
 * Supplies a fixed list of program entries for the overview, built from constant text rather than
 * loaded data. The file-level JvmName sets the compiled class name to OverviewProgramKt for Java
 * callers.
 */
@file:JvmName("OverviewProgramKt")

package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model

import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.model.Program
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.model.ProgramStatus

/**
 * All four entries share every positional argument except the sixth string. The last two entries
 * are identical, so consumers cannot treat the items as distinct.
 */
internal val programsOverviewSkeletonLists = listOf(
    Program(
        "",
        "Just a title",
        "This is a summary for the skeleton",
        null,
        ProgramStatus.NOT_STARTED,
        "Active",
        null,
        null
    ),
    Program(
        "",
        "Just a title",
        "This is a summary for the skeleton",
        null,
        ProgramStatus.NOT_STARTED,
        "Inactive",
        null,
        null
    ),
    Program(
        "",
        "Just a title",
        "This is a summary for the skeleton",
        null,
        ProgramStatus.NOT_STARTED,
        "Coming soon",
        null,
        null
    ),
    Program(
        "",
        "Just a title",
        "This is a summary for the skeleton",
        null,
        ProgramStatus.NOT_STARTED,
        "Coming soon",
        null,
        null
    ),
    )
