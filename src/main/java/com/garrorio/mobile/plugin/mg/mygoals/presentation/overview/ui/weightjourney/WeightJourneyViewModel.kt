/*
 * Converts overview mediator state into weight chart state and lets the screen switch between
 * two-week, six-month and twelve-month views. Each mediator emission becomes a fresh state with
 * all three entry lists and derived chart info, and then the period last passed to
 * onDatePeriodChanged is applied on top. A period switch only swaps displayEntries and recomputes
 * the chart info, keeping the goal from the previous chart info. The exposed state is null before
 * the first emission and whenever an emission has no weight journal.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.weightjourney

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.UseCaseWeightJournalEntry
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator.OverviewMediator
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator.OverviewMediatorState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.common.TimePeriod

import java.time.LocalDate

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class WeightJourneyViewModel(
    private val overviewMediator: OverviewMediator
) : ViewModel() {
    /**
     * While this is null, onDatePeriodChanged only records the period.
     */
    private val _state = MutableStateFlow<WeightJourneyUiState?>(null)
    val state = _state.asStateFlow()

    /** The period picked last; each rebuilt state shows it again. */
    private var pickedTimePeriod = TimePeriod.TWO_WEEKS

    init {
        viewModelScope.launch {
            overviewMediator.overviewMediatorState.collect {
                // Each emission rebuilds the whole state on the two-week default, then the picked
                // period is selected again.
                _state.update { _ ->
                    it.toWeightJournalUiState()
                }
                onDatePeriodChanged(pickedTimePeriod)
            }
        }
    }

    fun onDatePeriodChanged(selectedTimePeriod: TimePeriod) {
        pickedTimePeriod = selectedTimePeriod
        // The lists come from this snapshot, and chartInfo is rebuilt from the copied state, so
        // the bounds follow the new displayEntries.
        _state.value?.let { currentState ->
            _state.update { currentUiState ->
                currentUiState?.copy(
                    selectedTimePeriod = selectedTimePeriod,
                    displayEntries = when (selectedTimePeriod) {
                        TimePeriod.SIX_MONTHS -> currentState.sixMonths
                        TimePeriod.TWELVE_MONTHS -> currentState.twelveMonths
                        TimePeriod.TWO_WEEKS -> currentState.twoWeeks
                    }
                )?.run {
                    copy(
                        chartInfo = updateChartInfo(
                            displayEntries = displayEntries,
                            sixMonths = sixMonths,
                            twelveMonths = twelveMonths,
                            twoWeeks = twoWeeks,
                            goal = chartInfo?.goal ?: 0f,
                            selectedTimePeriod = selectedTimePeriod
                        )
                    )
                }
            }
        }
    }

    /**
     * Expects ISO yyyy-MM-dd text; any parse failure yields null, and toWeightEntry then drops
     * that journal entry.
     */
    private fun getDate(date: String): LocalDate? {
        return try {
            LocalDate.parse(date)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * True when the selected list holds more points than its period length, for example 15
     * two-week entries against the limit of 14.
     */
    private fun getShouldCutOne(
        selectedTimePeriod: TimePeriod,
        sixMonths: List<WeightEntry>,
        twelveMonths: List<WeightEntry>,
        twoWeeks: List<WeightEntry>
    ): Boolean {
        return when (selectedTimePeriod) {
            TimePeriod.SIX_MONTHS -> sixMonths.size > 6
            TimePeriod.TWELVE_MONTHS -> twelveMonths.size > 12
            TimePeriod.TWO_WEEKS -> twoWeeks.size > 14
        }
    }

    /**
     * Only the last two entries in list order are compared; with fewer than two the result is
     * DEFAULT with an empty value.
     */
    private fun getTrend(entries: List<WeightEntry>): WeightChartInfo.Trend {
        if (entries.size < 2) return WeightChartInfo.Trend(
            trendType = WeightChartInfo.Trend.TrendType.DEFAULT,
            trendValue = ""
        )
        val latest = entries.last()
        val previous = entries[entries.lastIndex - 1]
        val trendType = when {
            latest.weight > previous.weight -> WeightChartInfo.Trend.TrendType.UP
            latest.weight < previous.weight -> WeightChartInfo.Trend.TrendType.DOWN
            else -> WeightChartInfo.Trend.TrendType.DEFAULT
        }
        val trendValue = latest.weight - previous.weight
        val sign = when {
            trendValue > 0f -> "+"
            trendValue < 0f -> "-"
            else -> ""
        }
        // The float difference only picks the sign; the magnitude comes from BigDecimal built from
        // each float's decimal text, so previous 80.5 and latest 79.9 give DOWN and "-0.6".
        return WeightChartInfo.Trend(
            trendType = trendType,
            trendValue = "$sign${(latest.weight.toBigDecimal() - previous.weight.toBigDecimal()).abs()}"
        )
    }

    /**
     * averageWeight is divided by 1000, so 81250 becomes 81.25.
     */
    private fun UseCaseWeightJournalEntry.toWeightEntry(): WeightEntry? {
        return getDate(date)?.let { date ->
            WeightEntry(date, averageWeight / 1000f)
        }
    }

    private fun updateChartInfo(
        displayEntries: List<WeightEntry>,
        sixMonths: List<WeightEntry>,
        twelveMonths: List<WeightEntry>,
        twoWeeks: List<WeightEntry>,
        goal: Float,
        selectedTimePeriod: TimePeriod
    ): WeightChartInfo {
        // Bounds truncate toward zero, so weights 79.9 and 82.4 give 79 and 82; with no displayed
        // entries they become goal minus and plus 5, for example 65 and 75 for goal 70.
        return WeightChartInfo(
            lowerValue = displayEntries.minOfOrNull { it.weight }?.toInt()
                ?: (goal - 5f).toInt(),
            upperValue = displayEntries.maxOfOrNull { it.weight }?.toInt()
                ?: (goal + 5f).toInt(),
            shouldCutOne = getShouldCutOne(
                selectedTimePeriod = selectedTimePeriod,
                sixMonths = sixMonths,
                twelveMonths = twelveMonths,
                twoWeeks = twoWeeks
            ),
            goal = goal,
            trend = getTrend(twoWeeks)
        )
    }

    internal fun OverviewMediatorState.toWeightJournalUiState(): WeightJourneyUiState? {
        // A missing weight journal yields a null state, which replaces whatever was shown before.
        val weightJournal = weightJournal ?: return null
        val sixMonths = weightJournal.sixMonths.mapNotNull { it.toWeightEntry() }
        val twelveMonths = weightJournal.twelveMonths.mapNotNull { it.toWeightEntry() }
        val twoWeeks = weightJournal.twoWeeks.mapNotNull { it.toWeightEntry() }
        return WeightJourneyUiState(
            selectedTimePeriod = TimePeriod.TWO_WEEKS,
            displayEntries = twoWeeks,
            sixMonths = sixMonths,
            twelveMonths = twelveMonths,
            twoWeeks = twoWeeks,
            chartInfo = updateChartInfo(
                displayEntries = twoWeeks,
                sixMonths = sixMonths,
                twelveMonths = twelveMonths,
                twoWeeks = twoWeeks,
                goal = (weightJournal.weightGoal ?: 0) / 1000f,
                selectedTimePeriod = TimePeriod.TWO_WEEKS
            )
        )
    }
}
