/*
 * Holds one program's overview as an immutable value; every field except isOnboardingComplete and
 * phases may be null, so a partial record can still be built.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models

import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.enum_.UseCaseOverviewActivationStatus
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.enum_.UseCaseOverviewProgressStatus
import kotlinx.serialization.json.JsonObject

/**
 * Every parameter has a default, so UseCaseOverviewProgram() gives an empty program with no phases
 * and onboarding incomplete; the timestamps stay raw strings and description stays an unparsed
 * JsonObject.
 */
data class UseCaseOverviewProgram(
    val completedAt: String? = null,
    val progressStatus: UseCaseOverviewProgressStatus? = null,
    val description: JsonObject? = null,
    val id: String? = null,
    val image: UseCaseOverviewImage? = null,
    val isOnboardingComplete: Boolean = false,
    val phases: List<UseCaseOverviewPhase> = emptyList(),
    val activationStatus: UseCaseOverviewActivationStatus? = null,
    val startedAt: String? = null,
    val stoppedAt: String? = null,
    val summary: String? = null,
    val title: String? = null,
)
