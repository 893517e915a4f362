/*
 * Each viewModel() call reseeds the Realm week with r1 at Monday lunch and points the environment
 * at the local server. It stores a remote config JSON that either sets or leaves out the
 * featureToggleMgMarkets toggle. It then builds MyWeekViewModel with a fixed clock, the given
 * saved state, and use cases over the same store and service. The tests read uiState, waiting with
 * idleUntil for fields that are filled in after construction.
 */
package a_plugin

import androidx.lifecycle.SavedStateHandle
import com.evromex.android.idleUntil
import com.evromex.android.myweek.data.MyWeekRealmModule
import com.evromex.android.myweek.data.datasource.MyWeekEnhancedDayDb
import com.evromex.android.myweek.data.datasource.MyWeekEnhancedRecipeDb
import com.garrorio.mobile.plugin.mg.mygoals.domain.programstate.MyGoalsProgramStatePublisher
import io.realm.RealmConfiguration
import io.realm.RealmList
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.junit.After
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

// My week through its view model: a planned recipe removed from the Realm week after the removal
// popup is confirmed; then its rules (toasts after a move, the My goals state, the saved week start).
@RunWith(RobolectricTestRunner::class)
class MyWeekViewModelTest {

    private val monday = LocalDate.of(2026, 12, 14)
    /**
     * One store per test instance; every viewModel() call clears and reseeds it, so a second view
     * model starts from the same week.
     */
    private val provider = RealmWorkerStore(RealmFactory(RealmConfiguration.Builder().modules(MyWeekRealmModule()).build()))
    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    /**
     * A null toggle writes the config under a different feature name, so the My goals toggle is
     * absent rather than set to off.
     */
    private fun viewModel(saved: Map<String, Any?> = emptyMap(), toggle: String? = "false"): MyWeekViewModel {
        provider.realm().map { realm ->
            realm.executeTransaction {
                it.delete(MyWeekEnhancedDayDb::class.java)
                it.insertOrUpdate(MyWeekEnhancedDayDb("2026-12-14", "day-1", "Monday", RealmList(
                    MyWeekEnhancedRecipeDb("r1", "Soup", null, 30, "LUNCH", "GARRORIO"),
                )))
            }
        }.blockingGet()
        val koin = GlobalContext.get()
        runBlocking { koin.get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        val service = MyWeekService(koin.get())
        // The Koin instance is cast to reach its key-value store. blockingAwait makes sure the
        // JSON is written before the second repository below is built from the same parts.
        val shipped = koin.get<RemoteConfigRepository>() as RemoteConfigRepository2
        shipped.keyValueRepository.setValue(RemoteConfigRepository2.KEY_JSON,
            """{"featureToggles":[{"feature":"${if (toggle == null) "other" else "featureToggleMgMarkets"}","configuration":[{"value":"$toggle"}]}]}""").blockingAwait()
        val config = with(shipped) { RemoteConfigRepository2(moshi, context, keyValueRepository, api, appVersionCode, defaultConfigRes) }
        // Midnight UTC three days after the Monday, so "today" is Thursday 2026-12-17.
        val clock = DefaultClock(java.time.Clock.fixed(monday.plusDays(3).atStartOfDay().toInstant(ZoneOffset.UTC), ZoneOffset.UTC))
        return MyWeekViewModel(clock, SavedStateHandle(saved), MyWeekMediatorImpl(), RemoveRecipeFromMyWeekUseCase(service, provider),
            IsFeatureToggleMyGoalsEnabledUseCase(config), ObserveMyGoalsProgramActiveUseCase(koin.get<RatingSourceFactory>() as EventStreamHub),
            CheckRecipeBookmarkUseCase(provider), MoveRecipeUseCase(service, provider))
    }

    @Test
    fun aMoveQueuesASuccessToastAndAFailedMoveAnError() = runBlocking {
        val vm = viewModel()
        vm.moveRecipeFromWeekPlan("r1", monday, monday.plusDays(1), MealTime2.LUNCH, RecipeType.GARRORIO, MealTime2.LUNCH)
        // The day moved to is the one the screen's tab animation highlights.
        assertEquals(monday.plusDays(1), vm.uiState.value.animationEvent)
        // Repeats the identical move after r1 has left Monday lunch. Toasts accumulate, so the
        // list holds both outcomes in order.
        vm.moveRecipeFromWeekPlan("r1", monday, monday.plusDays(1), MealTime2.LUNCH, RecipeType.GARRORIO, MealTime2.LUNCH)
        assertEquals(listOf(ToastMessage.Type.SUCCESS, ToastMessage.Type.ERROR), vm.uiState.value.toasts.map { it.type })
    }

    @Test
    fun myGoalsFollowTheToggleAndTheProgramThePluginPublishes() {
        val publisher = GlobalContext.get().get<MyGoalsProgramStatePublisher>()
        // Published before the view model exists, so the view model must pick up the state the hub
        // already holds, not only later changes.
        runBlocking { publisher.onProgramStateChanged("p1", true) }
        val vm = viewModel(toggle = "true")
        idleUntil { vm.uiState.value.myGoalsEnabled }
        assertEquals(true to true, vm.uiState.value.run { myGoalsEnabled to hasActiveMyGoalsProgram })
        // A null program id with false must clear hasActiveMyGoalsProgram on the live view model.
        runBlocking { publisher.onProgramStateChanged(null, false) }
        idleUntil { !vm.uiState.value.hasActiveMyGoalsProgram }
        assertEquals(false, vm.uiState.value.hasActiveMyGoalsProgram)
        assertEquals(false, viewModel(toggle = "false").uiState.value.myGoalsEnabled)
    }

    @Test
    fun aConfigWithoutTheToggleStillShowsTheProgramState() {
        // The toggle off: the program state the plugin publishes still reaches the screen.
        runBlocking { GlobalContext.get().get<MyGoalsProgramStatePublisher>().onProgramStateChanged("p1", true) }
        val vm = viewModel(toggle = null)
        idleUntil { vm.uiState.value.hasActiveMyGoalsProgram }
        assertEquals(false to true, vm.uiState.value.run { myGoalsEnabled to hasActiveMyGoalsProgram })
    }

    @Test
    fun theWeekStartsAtTheSavedWeekElseToday() {
        // With no saved state, the week starts at the clock's date, Thursday, not at that week's
        // Monday.
        assertEquals(monday.plusDays(3), viewModel().uiState.value.calendarWeekStart)
        // The saved week start is an epoch-day Long and is restored unchanged.
        assertEquals(monday, viewModel(mapOf("calendar_week_start" to monday.toEpochDay())).uiState.value.calendarWeekStart)
        // The tab picked is saved too: the screen restored after its process ended opens on it.
        val saved = viewModel().apply { onTabSelected(Tab.WEEK) }.savedStateHandle
        // Every key of the first view model's handle is copied into the map the next view model
        // starts from.
        assertEquals(Tab.WEEK, viewModel(saved.keys().associateWith { saved.get<Any>(it) }).uiState.value.selectedTab)
    }
}
