/*
 * Turns the overview mediator's regeneration index into chart UI state and lets the user switch
 * the chart's time period. Every non-loading mediator emission maps the index afresh, which resets
 * the chart to two weeks, and then reapplies the remembered period so the user's choice survives
 * refreshes. A period change only copies the stored chart info to show a different precomputed
 * entry list; nothing is reloaded.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator.OverviewMediator
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.common.TimePeriod
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.mapper.toRegenerationIndexUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models.RegenerationIndexChartInfo
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models.RegenerationIndexUiState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class RegenerationIndexViewModel(
    private val overviewMediator: OverviewMediator
) : ViewModel() {

    /**
     * Null until the first non-loading emission, and null again whenever the mediator has no
     * regeneration index or the mapper returns null.
     */
    private val _state = MutableStateFlow<RegenerationIndexUiState?>(null)
    val state = _state.asStateFlow()

    /** The period picked last; each rebuilt state shows it again. */
    private var pickedTimePeriod = TimePeriod.TWO_WEEKS

    init {
        viewModelScope.launch {
            overviewMediator.overviewMediatorState.collect { mediatorState ->
                if (mediatorState.isLoading) return@collect
                // Each emission rebuilds the state on two weeks, then the picked period is selected again.
                _state.update { mediatorState.regenerationIndex?.toRegenerationIndexUiState() }
                onDatePeriodChanged(pickedTimePeriod)
            }
        }
    }

    fun onDatePeriodChanged(timePeriod: TimePeriod) {
        // Stored before the launched update runs, so an emission collected in between reapplies
        // this period too.
        pickedTimePeriod = timePeriod
        viewModelScope.launch {
            _state.update { current ->
                val chartData = when (timePeriod) {
                    TimePeriod.TWO_WEEKS -> current?.chartInfo?.twoWeeks
                    TimePeriod.SIX_MONTHS -> current?.chartInfo?.sixMonths
                    TimePeriod.TWELVE_MONTHS -> current?.chartInfo?.twelveMonths
                }
                // A null current state stays null, and a missing list for the chosen period is
                // shown as empty.
                current?.withChartInfo(
                    current.chartInfo.copy(selectedTimePeriod = timePeriod, displayEntries = chartData.orEmpty())
                )
            }
        }
    }
}

/**
 * Each sealed subtype needs its own copy call; as a when expression without else, any new subtype
 * must get a branch here.
 */
private fun RegenerationIndexUiState.withChartInfo(
    chartInfo: RegenerationIndexChartInfo
) = when (this) {
    is RegenerationIndexUiState.Active -> copy(chartInfo = chartInfo)
    is RegenerationIndexUiState.InsufficientData -> copy(chartInfo = chartInfo)
    is RegenerationIndexUiState.Frozen -> copy(chartInfo = chartInfo)
}
