/*
 * Topic domain and name that the publisher registers its state under, plus a version.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.programstate

object MyGoalsProgramStateContract {
    const val VERSION = 1
    const val TOPIC_DOMAIN = "mygoals.program"
    const val TOPIC_NAME = "ProgramState"
}
