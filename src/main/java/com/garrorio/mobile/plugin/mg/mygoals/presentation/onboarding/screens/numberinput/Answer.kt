/*
 * Pairs an answer id with the raw text the user entered.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.numberinput

data class Answer(
    val id: String,
    val input: String,
)
