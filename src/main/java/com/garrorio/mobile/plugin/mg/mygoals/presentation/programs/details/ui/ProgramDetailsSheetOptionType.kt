/*
 * Identifies which sheet action was picked, so that callers can branch on it.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ui

enum class ProgramDetailsSheetOptionType {
    RESTART,
    CHANGE,
    END
}
