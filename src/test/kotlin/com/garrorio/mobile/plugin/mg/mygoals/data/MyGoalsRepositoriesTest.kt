/*
 * Builds the plugin's recipe planning, meal analysis and daily guidance repositories from their
 * Koin modules in an own Koin context, with test bindings for the server config, a fixed "de-DE"
 * localization, a retry interceptor and the app's stored tokens. Each test calls a repository and
 * then reads the StandInServer's stored bodies or its request log to check paths, methods, bodies
 * and headers. The session is stored before each test; afterwards the server stops and the Koin
 * context is closed.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data

import a_plugin.RetryInterceptor
import a_plugin.Localization
import a_plugin.LocalizationService
import a_plugin.Outcome
import a_plugin.ServerConfig
import a_plugin.TokenStorage
import a_plugin.requestClientModule
import com.evromex.android.storeSession
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.TimeZoneProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.di.homeDocHeadersModule
import com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.di.dailyGuidanceModule
import com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.models.FeedbackSubmissionDto
import com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.repository.DailyGuidanceRepository
import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.di.mealAnalysisDataModule
import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models.MealAnalysisDto
import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository.MealAnalysisRepository
import com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.di.recipePlanningDataModule
import com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.models.MyWeekDto
import com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.models.UpdatePlannedRecipeDto
import com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.repository.RecipePlanningRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import com.evromex.android.ownKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import java.net.URL

// The plugin's repositories as their Koin modules build them, against the stand-in server.
@RunWith(RobolectricTestRunner::class)
class MyGoalsRepositoriesTest {

    /**
     * Started at construction, so the server config binding below can read it.
     */
    private val server = StandInServer().start()

    /**
     * ownKoin starts a separate context from the listed modules plus the test bindings;
     * koin.close() in stop() ends it.
     */
    private val koin = ownKoin(listOf(requestClientModule, homeDocHeadersModule, dailyGuidanceModule, recipePlanningDataModule, mealAnalysisDataModule), module {
        single { RetryInterceptor() }
        // The signed-in user's session, as the app stores it.
        single { GlobalContext.get().get<TokenStorage>() }
        // A single binding: every repository uses this server's base URL.
        single<ServerConfig> { server.serverConfig }
        single<LocalizationService> {
            object : LocalizationService {
                /**
                 * The "de-DE" tag appears in request paths such as
                 * "/mg/de-DE/recipe-planning/my-week".
                 */
                override fun localization() = MutableStateFlow<Localization?>(Localization("DE", "de-DE"))
            }
        }
    })

    @Before
    fun signIn() {
        storeSession()
    }

    @After
    fun stop() {
        server.stop()
        koin.close()
    }

    @Test
    fun aRecipeIsPlannedMovedAndRemovedInMyWeek() = runBlocking {
        val repository = koin.get<RecipePlanningRepository>()
        // The server keeps the POSTed body at that path, so the GET below returns the JSON the
        // repository sent.
        assertEquals(Outcome.Success(Unit), repository.addToMyWeek(MyWeekDto("r1", "lunch", "evromex", "2026-12-14")))
        assertEquals(
            """{"recipeId":"r1","mealTime":"lunch","recipeSource":"evromex","plannedDay":"2026-12-14"}""",
            URL(server.baseUrl + "/mg/de-DE/recipe-planning/my-week").readText()
        )
        // The update is addressed by the old day 2026-12-14 and moves the entry to 2026-12-15, so
        // the delete uses the new day.
        assertEquals(Outcome.Success(Unit), repository.updatePlannedRecipe("r1", "2026-12-14", UpdatePlannedRecipeDto("evromex", targetPlannedDay = "2026-12-15")))
        assertEquals(Outcome.Success(Unit), repository.deletePlannedRecipe("r1", "2026-12-15", "lunch"))
        // Requests are logged as "METHOD path"; the filter on "/my-week/" keeps only calls
        // addressed to a single entry, dropping the POST and the GET of the list itself.
        assertEquals(
            listOf(
                "PATCH /mg/de-DE/recipe-planning/my-week/2026-12-14/r1",
                "DELETE /mg/de-DE/recipe-planning/my-week/2026-12-15/r1?mealTime=lunch",
            ),
            server.requests.filter { it.contains("/my-week/") }
        )
    }

    @Test
    fun aMealAnalysisIsStartedAndDeleted() = runBlocking {
        val repository = koin.get<MealAnalysisRepository>()
        // The server hands out ids in order, so the first analysis gets "1" and the second "2".
        assertEquals(Outcome.Success(MealAnalysisDto("1")), repository.postMealAnalysis())
        assertEquals(Outcome.Success(MealAnalysisDto("2")), repository.postMealAnalysis())
        assertEquals(Outcome.Success(Unit), repository.deleteMealAnalysis("1"))
        // After "1" is deleted, only the second analysis is left in the stored list.
        assertEquals("""[{"id":"2"}]""", URL(server.baseUrl + "/mg/meal-analyses").readText())
    }

    @Test
    fun aStepIsCompletedAndRatedWithTheTimeZoneOfTheDevice() = runBlocking {
        // Set before the repository is used, so its requests carry "Europe/Berlin".
        koin.get<TimeZoneProvider>().setTimeZone("Europe/Berlin")
        val repository = koin.get<DailyGuidanceRepository>()
        // The server holds no steps, so the list is empty.
        assertEquals(Outcome.Success(emptyList<Any>()), repository.getSteps())
        assertEquals(Outcome.Success(Unit), repository.submitFeedback("s1", FeedbackSubmissionDto("good", "Tasty")))
        assertEquals(
            """{"rating":"good","text":"Tasty"}""",
            URL(server.baseUrl + "/mg/de-DE/daily-guidance/steps/s1/feedback").readText()
        )
        // requests and requestHeaders line up by index, so the PUT's position picks its headers.
        val feedback = server.requests.indexOf("PUT /mg/de-DE/daily-guidance/steps/s1/feedback")
        assertEquals(listOf("Europe/Berlin"), server.requestHeaders[feedback]["Time-zone"])
    }
}
