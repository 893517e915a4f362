/*
 * Each test builds WeightJourneyViewModel over an in-memory OverviewMediator whose state flow
 * already holds a weight journal, runs the main looper so the view model's posted work completes,
 * and then reads its state. The first test checks four things: the opening state equals an
 * explicit two-week selection, the trend and its direction, the goal converted from grams to
 * kilos, and the entry count after switching to twelve months. The second test checks only how the
 * trend string is formatted. Only the mediator's state flow carries data; its event flow is empty
 * and its actions do nothing.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.weightjourney

import android.os.Looper
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.UseCaseWeightJournal
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.UseCaseWeightJournalEntry
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator.OverviewMediator
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator.OverviewMediatorEvent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator.OverviewMediatorState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.common.TimePeriod
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The weight chart the overview opens with is worked out for the two weeks it shows, as choosing two weeks gives it,
// in kilos with their grams.
@RunWith(RobolectricTestRunner::class)
class WeightJourneyViewModelTest {

    @Test
    fun theFirstChartIsTheTwoWeeksChart() {
        // 15 daily weights (one more than two weeks hold) and 3 monthly ones.
        val days = (1..15).map { UseCaseWeightJournalEntry(80_000 - it * 500, LocalDate.of(2026, 11, it).toString()) }
        // Three entries go into sixMonths, but no assertion reads them.
        val months = (9..11).map { UseCaseWeightJournalEntry(80_000, LocalDate.of(2026, it, 1).toString()) }
        // Eleven first-of-month entries, which is the count expected after switching to
        // TWELVE_MONTHS.
        val year = (1..11).map { UseCaseWeightJournalEntry(80_000, LocalDate.of(2026, it, 1).toString()) }
        // The goal is given in grams, so 72_500 should show up as 72.5 kg.
        val journal = UseCaseWeightJournal(twoWeeks = days, sixMonths = months, twelveMonths = year, weightGoal = 72_500)

        // The view model reads the journal from the mediator's state flow, so no server is
        // involved.
        val viewModel = WeightJourneyViewModel(mediatorOf(journal))
        // Running the main looper lets the posted work finish, so state holds a value before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // The opening state is captured before any selection, so it can be compared with the chart
        // that selecting two weeks gives.
        val first = viewModel.state.value!!
        viewModel.onDatePeriodChanged(TimePeriod.TWO_WEEKS)

        assertEquals(TimePeriod.TWO_WEEKS, first.selectedTimePeriod)
        assertEquals(viewModel.state.value!!.chartInfo, first.chartInfo)
        // Fifteen daily entries are one more than fourteen days hold, so the chart is expected to
        // drop one.
        assertEquals(true, first.chartInfo!!.shouldCutOne)
        // The last two days weigh 73.0 and 72.5 kg: down by 0.5.
        assertEquals("-0.5", first.chartInfo!!.trend.trendValue)
        // The last weight, day 15 at 80_000 - 15*500 = 72_500 g, is below day 14 at 73_000 g, so
        // the trend points down.
        assertEquals(WeightChartInfo.Trend.TrendType.DOWN, first.chartInfo!!.trend.trendType)
        // 72_500 / 1000 = 72.5 is exact in Float, so a zero tolerance is enough.
        assertEquals(72.5f, first.chartInfo!!.goal, 0f)
        // One year shows the year's months.
        viewModel.onDatePeriodChanged(TimePeriod.TWELVE_MONTHS)
        // Eleven display entries, matching the eleven entries in twelveMonths.
        assertEquals(11, viewModel.state.value!!.displayEntries.size)
    }

    @Test
    fun theTrendReadsTheKilosAndGramsBetweenTheLastTwoWeights() {
        // 70.3 kg after 70.1 kg reads "+0.2" kg (the Float difference read "+0.20000458").
        val days = listOf(70_100, 70_300).mapIndexed { i, grams -> UseCaseWeightJournalEntry(grams, LocalDate.of(2026, 11, i + 1).toString()) }
        // Only the two-week list and the goal are set here.
        val viewModel = WeightJourneyViewModel(mediatorOf(UseCaseWeightJournal(twoWeeks = days, weightGoal = 68_000)))
        shadowOf(Looper.getMainLooper()).idle()

        // 70_300 - 70_100 = 200 g reads as 0.2 kg, and a rise gets a leading plus sign.
        assertEquals("+0.2", viewModel.state.value!!.chartInfo!!.trend.trendValue)
    }

    /** The overview's mediator, holding the weight journal the server's overview gave. */
    private fun mediatorOf(journal: UseCaseWeightJournal) = object : OverviewMediator {
        // The only data source: the view model collects this flow, seeded with the journal.
        override val overviewMediatorState = MutableStateFlow(OverviewMediatorState(weightJournal = journal))
        // No mediator events are ever sent.
        override val mediatorEvents = emptyFlow<OverviewMediatorEvent>()
        // The mediator's actions are no-ops, because these tests only read state.
        override fun refresh() = Unit
        override fun completeCurrentPhase() = Unit
        override fun completePhaseWithApproach(approachId: String) = Unit
        override fun cancelPendingPhaseCompletion() = Unit
        override fun updateFastingDays(approachId: String, tacticId: String, weekDays: List<Int>) = Unit
        override fun updateFastingTime(approachId: String, tacticId: String, startTime: String, endTime: String) = Unit
    }
}
