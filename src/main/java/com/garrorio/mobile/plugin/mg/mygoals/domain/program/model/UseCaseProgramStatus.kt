/*
 * Content progress states for a program, from not started through completed.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.program.model

enum class UseCaseProgramStatus {
    NOT_STARTED,
    STARTED,
    COMPLETED
}
