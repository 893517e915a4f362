/*
 * Pairs a calendar date with its integer regeneration index value.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models

import java.time.LocalDate

data class RegenerationIndexEntry(
    val date: LocalDate,
    val value: Int
)
