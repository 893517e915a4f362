package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis

import a_plugin.EnvironmentStateStore
import com.evromex.android.aZoneWhoseDateIsNotUtcs
import com.evromex.android.idleUntil
import com.evromex.android.put
import com.evromex.android.storeLocalization
import com.evromex.android.storeSession
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.state.MealAnalysisPhotoData
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.state.MealAnalysisUiEvent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.viewmodel.MealAnalysisViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.DishIdentificationViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.models.NavigationEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import java.net.URL
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.TimeZone

// A described meal goes through the app's meal analysis view models as the route's screens drive
// them: the analysis is posted and confirmed on the server, its dish identification shows the
// analysis the server answers, and logging it marks it logged there. A photo is uploaded with the
// form the server gives out for it and identified.
@RunWith(RobolectricTestRunner::class)
class MealAnalysisTest {

    private val server = StandInServer().start()
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    private val zone = TimeZone.getDefault()

    @Before
    fun signIn() {
        storeSession()
    }

    @After
    fun stop() {
        scope.cancel()
        server.stop()
        TimeZone.setDefault(zone)
    }

    private fun pointTheAppAtTheServer() {
        storeLocalization("AT", "de-AT")
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
    }

    @Test
    fun aDescribedMealIsAnalysedShownAndLogged() {
        pointTheAppAtTheServer()
        // In a zone whose date is not UTC's, the meal is confirmed on the device's day.
        TimeZone.setDefault(aZoneWhoseDateIsNotUtcs())
        val analysis = GlobalContext.get().get<MealAnalysisViewModel>()
        val events = mutableListOf<MealAnalysisUiEvent>()
        scope.launch { analysis.events.collect { events += it } }
        analysis.onDescriptionChanged("Porridge with berries")
        assertTrue(analysis.state.value.isContinueEnabled)
        analysis.onContinueClicked("Something went wrong")
        idleUntil { events.isNotEmpty() || analysis.state.value.errorMessage != null }
        val id = (events.single() as MealAnalysisUiEvent.DescriptionSuccessfullyConfirmed).mealAnalyzeId
        assertTrue(server.requests.toString(), "POST /mg/meal-analyses/$id/confirm?wait_for_event=true" in server.requests)

        val identification = GlobalContext.get().get<DishIdentificationViewModel> { parametersOf(id) }
        idleUntil { identification.state.value.title != null || identification.state.value.errorMessage != null }
        assertEquals("Porridge with berries", identification.state.value.title)
        assertTrue(server.requests.toString(), "GET /mg/meal-analyses/$id/confirm?wait_for_event=true" in server.requests)
        assertEquals(false, identification.state.value.isLogged)

        val navigation = mutableListOf<NavigationEvent>()
        scope.launch { identification.navigationEvent.collect { navigation += it } }
        identification.onHomeCookedChanged()
        identification.handleHomeCooked("Something went wrong")
        idleUntil { navigation.isNotEmpty() }
        assertEquals(listOf(NavigationEvent.Continue), navigation)
        val stored = URL(server.baseUrl + "/mg/meal-analyses/$id/confirm").readText()
        assertTrue(stored, "\"isLogged\":true" in stored && "\"isHomeCooked\":true" in stored && "\"date\":\"${LocalDate.now()}\"" in stored)
        // Logged at the start of today's UTC day.
        assertTrue(stored, "\"loggedAt\":\"${LocalDate.now(ZoneOffset.UTC)}T00:00\"" in stored)
        // Opened again, it shows the meal home cooked.
        val reopened = GlobalContext.get().get<DishIdentificationViewModel> { parametersOf(id) }
        idleUntil { reopened.state.value.title != null }
        assertEquals(true, reopened.state.value.isHomeCooked)
    }

    // A photo picked on the dish identification is uploaded before the meal is logged, and the analysis holds it.
    @Test
    fun aPhotoPickedOnTheIdentificationIsUploadedAndTheMealLogged() {
        pointTheAppAtTheServer()
        val id = (describe("Porridge with berries").second as MealAnalysisUiEvent.DescriptionSuccessfullyConfirmed).mealAnalyzeId
        val identification = GlobalContext.get().get<DishIdentificationViewModel> { parametersOf(id) }
        idleUntil { identification.state.value.title != null }
        val navigation = mutableListOf<NavigationEvent>()
        scope.launch { identification.navigationEvent.collect { navigation += it } }
        val photo = byteArrayOf(-1, -40, -1, -32, 0, 16, 74, 70, 73, 70, 13, 10, 0)
        identification.onPhotoSelected("content://photos/1", MealAnalysisPhotoData(photo, "image/jpeg", "1.jpg"))
        identification.handleHomeCooked("Something went wrong")
        idleUntil { navigation.isNotEmpty() }
        assertEquals(listOf(NavigationEvent.Continue), navigation)
        val image = server.baseUrl + "/mg/meal-analyses/$id/image"
        assertTrue(photo.contentEquals(URL(image).readBytes()))
        val stored = URL(server.baseUrl + "/mg/meal-analyses/$id/confirm").readText()
        assertTrue(stored, "\"isLogged\":true" in stored && "\"image\":\"$image\"" in stored)
    }

    @Test
    fun aMealPhotoIsUploadedWithItsFormAndIdentified() {
        pointTheAppAtTheServer()
        val analysis = GlobalContext.get().get<MealAnalysisViewModel>()
        val events = mutableListOf<MealAnalysisUiEvent>()
        scope.launch { analysis.events.collect { events += it } }
        val photo = byteArrayOf(-1, -40, -1, -32, 0, 16, 74, 70, 73, 70, 13, 10, 0)
        analysis.onPhotoSelected("content://photos/1", MealAnalysisPhotoData(photo, "image/jpeg", "1.jpg"), "No meal", "Upload failed", "Error")
        idleUntil { events.isNotEmpty() || analysis.state.value.errorMessage != null }
        val uploaded = events.single() as MealAnalysisUiEvent.PhotoSuccessfullyUploaded
        assertEquals(server.baseUrl + "/mg/meal-analyses/${uploaded.mealAnalyzeId}/image", uploaded.boxes)
        assertTrue(photo.contentEquals(URL(uploaded.boxes).readBytes()))
    }

    /** Lets the use case's flow run on after the failed start, as it would with any requests left. */
    private fun runOn() = repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }

    /** Describes a meal on a new screen and waits for its confirmed analysis id, or for its error. */
    private fun describe(text: String): Pair<MealAnalysisViewModel, MealAnalysisUiEvent?> {
        val analysis = GlobalContext.get().get<MealAnalysisViewModel>()
        val events = mutableListOf<MealAnalysisUiEvent>()
        scope.launch { analysis.events.collect { events += it } }
        analysis.onDescriptionChanged(text)
        analysis.onContinueClicked("Something went wrong")
        idleUntil { events.isNotEmpty() || analysis.state.value.errorMessage != null }
        return analysis to events.firstOrNull()
    }

    // A second meal described on a new visit whose analysis the server does not create confirms nothing: it went on with the first analysis's id.
    @Test
    fun aSecondDescriptionWhoseAnalysisFailsLeavesTheFirstAnalysisAlone() {
        pointTheAppAtTheServer()
        val id = (describe("Porridge with berries").second as MealAnalysisUiEvent.DescriptionSuccessfullyConfirmed).mealAnalyzeId
        // The server can no longer create analyses (its collection is unreadable).
        server.put("/mg/meal-analyses", "{")
        val (second, event) = describe("Pasta with tomatoes")
        runOn()
        assertEquals(null, event)
        assertEquals("Something went wrong", second.state.value.errorMessage)
        assertEquals(server.requests.toString(), 1, server.requests.count { it.startsWith("POST /mg/meal-analyses/$id/confirm") })
    }

    // A second photo on a new visit whose analysis the server does not create is uploaded nowhere: it went to the first analysis.
    @Test
    fun aSecondPhotoWhoseAnalysisFailsLeavesTheFirstAnalysisAlone() {
        pointTheAppAtTheServer()
        val photo = byteArrayOf(-1, -40, -1, -32, 0, 16, 74, 70, 73, 70, 13, 10, 0)
        val events = mutableListOf<MealAnalysisUiEvent>()
        val first = GlobalContext.get().get<MealAnalysisViewModel>()
        scope.launch { first.events.collect { events += it } }
        first.onPhotoSelected("content://photos/1", MealAnalysisPhotoData(photo, "image/jpeg", "1.jpg"), "No meal", "Upload failed", "Error")
        idleUntil { events.isNotEmpty() || first.state.value.errorMessage != null }
        val id = (events.single() as MealAnalysisUiEvent.PhotoSuccessfullyUploaded).mealAnalyzeId
        server.put("/mg/meal-analyses", "{")
        val second = GlobalContext.get().get<MealAnalysisViewModel>()
        second.onPhotoSelected("content://photos/2", MealAnalysisPhotoData(photo, "image/jpeg", "2.jpg"), "No meal", "Upload failed", "Error")
        idleUntil { second.state.value.errorMessage != null }
        runOn()
        assertEquals("Error", second.state.value.errorMessage)
        assertEquals(server.requests.toString(), 1, server.requests.count { it.startsWith("GET /mg/meal-analyses/$id/identify/upload-url") })
    }
}
