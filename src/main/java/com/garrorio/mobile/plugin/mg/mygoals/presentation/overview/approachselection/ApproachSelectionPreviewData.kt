/*
 * Supplies one sample ApproachSelectionUiState for Compose previews: three approaches, the first
 * ACTIVE and the other two INACTIVE, with the first one selected.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachselection

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewPhaseApproach
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.enum_.OverviewActivationStatus

import kotlin.sequences.sequenceOf

/**
 * Each sample approach uses its title as its id, so the three ids differ. selectedApproachIndex 0
 * points at the first entry, Calorie Deficit, which is also the only ACTIVE one. The last summary
 * is shorter than the other two.
 */
val approachSelectionPreviewData = sequenceOf(
    ApproachSelectionUiState(
        approaches = listOf(
            OverviewPhaseApproach(
                approachStatus = OverviewActivationStatus.ACTIVE,
                title = "Calorie Deficit",
                summary = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Donec suscipit auctor dui, sed efficitur nisl.",
                id = "Calorie Deficit",
            ),
            OverviewPhaseApproach(
                approachStatus = OverviewActivationStatus.INACTIVE,
                title = "Balanced Meals",
                summary = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Donec suscipit auctor dui, sed efficitur nisl.",
                id = "Balanced Meals",
            ),
            OverviewPhaseApproach(
                approachStatus = OverviewActivationStatus.INACTIVE,
                title = "Flexible Fasting",
                summary = "Builds awareness, flexible structure, supports long-term habits.",
                id = "Flexible Fasting",
            ),
        ),
        selectedApproachIndex = 0,
    ),
)
