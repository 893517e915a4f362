package com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences

import kotlinx.serialization.Serializable

/**
 * Program detail inside MyGoals preferences nav graph (overview → detail).
 */
@Serializable
data class PreferencesProgramDetailRoute(val programId: String)
