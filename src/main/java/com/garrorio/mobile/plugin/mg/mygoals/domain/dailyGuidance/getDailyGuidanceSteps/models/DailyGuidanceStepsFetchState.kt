/*
 * Represents one fetch of daily guidance steps as success with the steps, an error message, or
 * loading.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models

public sealed class DailyGuidanceStepsFetchState {

    public data class Success(val steps: List<DailyGuidanceStep>) : DailyGuidanceStepsFetchState()
    public data class Error(val errorMessage: String) : DailyGuidanceStepsFetchState()
    /**
     * Single shared instance, since the loading state carries no data.
     */
    public object Loading : DailyGuidanceStepsFetchState()

}
