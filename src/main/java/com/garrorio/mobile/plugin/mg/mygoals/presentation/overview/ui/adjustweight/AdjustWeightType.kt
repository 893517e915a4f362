/*
 * Chooses whether the adjust-weight screen edits the current or the target weight.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.adjustweight

enum class AdjustWeightType { CURRENT, TARGET }
