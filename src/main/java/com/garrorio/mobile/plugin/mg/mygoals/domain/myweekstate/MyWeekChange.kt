/*
 * Serializable payload carrying only the instant a change was published.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.myweekstate

import kotlin.time.Instant

import kotlinx.serialization.Serializable

@Serializable
public data class MyWeekChange(
    val time: Instant,
)
