package com.garrorio.mobile.plugin.mg.mygoals.presentation.today

import a_plugin.EnvironmentStateStore
import com.evromex.android.idleUntil
import com.evromex.android.put
import com.evromex.android.storeLocalization
import com.evromex.android.storeSession
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseMealTimes
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.TodayContentViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import java.time.LocalDate

// The today page shows the day plan and calories the server stores for each day, and plans a suggestion on the
// page's day.
@RunWith(RobolectricTestRunner::class)
class TodayContentViewModelTest {

    private val server = StandInServer().start()
    private val today = LocalDate.now()

    @Before
    fun pointTheAppAtTheServer() {
        storeLocalization("AT", "de-AT")
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        storeSession()
        server.put("/mg/de-AT/today/$today", """{"date":"$today","dailyCalories":{"consumedKcal":500,"plannedKcal":700,"goalKcal":1800},
                "mealPlan":{"breakfast":[{"goalScore":"green","imageUrl":null,"recipeId":"r1","title":"Porridge"}]}}""")
    }

    @After
    fun stop() = server.stop()

    @Test
    fun theTodayPageShowsTheStoredDayPlanAndCalories() {
        val viewModel = GlobalContext.get().get<TodayContentViewModel>()
        idleUntil { viewModel.viewState.value.pages.none { it.isLoading } }

        val page = viewModel.viewState.value.currentPage
        assertEquals(today, page.date)
        assertEquals(listOf("Porridge"), page.breakfast.map { it.title })
        // 500 eaten and 700 planned of 1800: the page shows the 1200 the day will have.
        assertEquals(1200, page.displayedCalories)
        // The four pages, today and the three days after it, are each asked for.
        assertTrue(server.requests.toString(), (0L..3L).all { "GET /mg/de-AT/today/${today.plusDays(it)}" in server.requests })
        // Next stops at the last page.
        repeat(4) { viewModel.onNextPage() }
        assertEquals(today.plusDays(3), viewModel.viewState.value.currentPage.date)
    }

    // A suggestion chosen on tomorrow's page is planned on tomorrow (the page's day), not on today.
    @Test
    fun aSuggestionChosenOnTomorrowsPageIsPlannedOnTomorrow() {
        val tomorrow = today.plusDays(1)
        server.put("/mg/de-AT/today/$tomorrow", """{"date":"$tomorrow","mainMeals":["lunch"],"mealPlan":{},
                "mealSuggestions":[{"flexOptionId":"f1","goalScore":"green","imageUrl":null,"mealTimes":["lunch"],"recipeId":"r2","title":"Salad"}]}""")
        val viewModel = GlobalContext.get().get<TodayContentViewModel>()
        idleUntil { viewModel.viewState.value.pages.none { it.isLoading } }

        viewModel.onNextPage()
        viewModel.onChooseFlexOptionSelected("f1", UseCaseMealTimes.LUNCH)
        idleUntil { viewModel.viewState.value.pages[1].lunch.isNotEmpty() }
        assertEquals(listOf("Salad"), viewModel.viewState.value.pages[1].lunch.map { it.title })
    }
}
