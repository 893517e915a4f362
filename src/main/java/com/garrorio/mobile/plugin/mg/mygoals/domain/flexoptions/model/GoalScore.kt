/*
 * Colour rating for goal scores; UNKNOWN covers any unrecognised colour string.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.model

enum class GoalScore {
    GREEN, YELLOW, RED, UNKNOWN
}
