package com.evromex.android.presentation

import a_plugin.MyGoalsPlugin
import a_plugin.CoreDevSettingsPlugin
import a_plugin.coreLoginModule
import a_plugin.PluginHostRegistry
import a_plugin.AppLogger
import a_plugin.LogoutExecutor
import a_plugin.TokenStorage
import com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.di.dailyGuidanceModule
import com.garrorio.mobile.plugin.mg.mygoals.data.dashboard.di.dashboardDataModule
import com.garrorio.mobile.plugin.mg.mygoals.data.entrystatus.di.entryStatusDataModule
import com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.di.flexOptionsDataModule
import com.garrorio.mobile.plugin.mg.mygoals.data.goalfit.di.goalFitDataModule
import com.garrorio.mobile.plugin.mg.mygoals.data.knowledgenugget.di.knowledgeNuggetModule
import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.di.mealAnalysisDataModule
import com.garrorio.mobile.plugin.mg.mygoals.data.module.di.moduleModule
import com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.di.onboardingDataModule
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.di.overviewRepositoryModule
import com.garrorio.mobile.plugin.mg.mygoals.data.preferences.di.programPreferencesDataModule
import com.garrorio.mobile.plugin.mg.mygoals.data.profile.di.profileRepositoryModule
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.di.programsModule
import com.garrorio.mobile.plugin.mg.mygoals.data.progress.di.progressRepositoryModule
import com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.di.recipePlanningDataModule
import com.garrorio.mobile.plugin.mg.mygoals.data.today.di.todayDataModule
import a_plugin.requestClientModule
import a_plugin.EventStreamHub
import a_plugin.RatingSourceFactory
import com.garrorio.mobile.plugin.mg.mygoals.domain.goalfitstate.di.getMyGoalsGoalFitStateModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.myweekstate.di.myWeekStateModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.programstate.di.myGoalsProgramStateModule
import com.garrorio.mobile.plugin.mg.mygoals.hostcommunication.messagestate.di.myGoalsMessageStateModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.di.todayModule
import org.koin.dsl.module
import com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.di.forYouEntryPointModule
import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.evromex.android.koin.appLifecycleModule
import com.evromex.android.koin.appStartModule
import com.evromex.android.koin.membershipModule
import com.evromex.android.koin.permissionSetupModule
import com.evromex.android.koin.profileScreensModule
import com.evromex.android.koin.myWeekModule
import com.evromex.android.koin.remoteConfigModule
import com.evromex.android.koin.servingSizeModule
import com.evromex.android.koin.mvvmModule
import com.evromex.android.koin.shellScreensModule
import com.evromex.android.koin.loginModule
import com.evromex.android.koin.realmModule
import com.evromex.android.koin.shoppingListModule
import com.evromex.android.koin.plannerModule
import com.evromex.android.koin.collectionsModule
import com.evromex.android.koin.notificationCenterModule
import com.evromex.android.koin.ratingModule
import com.evromex.android.koin.homeModule
import com.evromex.android.koin.cookingCenterModule
import com.evromex.android.koin.remoteMonitoringModule
import com.evromex.android.koin.syncWorkersModule
import com.evromex.android.koin.widgetModule
import com.evromex.android.koin.marketPickerModule
import com.evromex.android.koin.servedModule
import com.evromex.android.koin.recipeDetailModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.di.dashboardModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.di.flexOptionsModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.contextmenu.di.contextMenuModule
import com.evromex.android.koin.customerRecipesModule
import com.evromex.android.koin.webViewModule
import com.evromex.android.koin.tabScreensModule
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.di.homeDocHeadersModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.di.refreshEventDispatcherModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation.di.navigationCoordinationModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.di.programDetailsModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.di.programsOverviewModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.refresh.di.programRefreshModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.text.di.richTextModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.di.onboardingModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.di.onboardingMediatorModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.di.overviewModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.di.preferencesModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.allmodules.di.allModulesModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.detail.di.moduleDetailModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.di.knowledgeNuggetModule as knowledgeNuggetScreenModule
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxCompletable
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.context.unloadKoinModules
import org.koin.core.qualifier.named
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.di.dailyGuidanceNextStepsListModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.di.goalFitModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.di.additionalPhotoInformationModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.di.mealAnalysisModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.di.getDishIdentificationModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.demo.di.demoModule

/**
 * Starts Koin with the app's modules, registers the app-start observers with the process
 * lifecycle and ends the stored session on logout.
 */
class EvromexApplication : Application(), LogoutExecutor {

    private val appModules = listOf(appStartModule, programRefreshModule, refreshEventDispatcherModule, homeDocHeadersModule, navigationCoordinationModule)

    override fun onCreate() {
        super.onCreate()
        // A screen left mid-request interrupts its io thread, whose error then has no receiver: logged, as the app's
        // UNDELIVERABLE handler (ErrorHandler2) does, instead of reaching the thread's handler, which ends the app.
        RxJavaPlugins.setErrorHandler { if (it is UndeliverableException) AppLogger.error("catch UndeliverableException", throwable = it) else throw it }
        startKoin {
            androidContext(this@EvromexApplication)
            modules(appModules + appLifecycleModule + remoteConfigModule + shellScreensModule)
            // My goals data: the link client and the repositories.
            modules(
                requestClientModule, dailyGuidanceModule, dashboardDataModule, entryStatusDataModule, flexOptionsDataModule,
                goalFitDataModule, knowledgeNuggetModule, moduleModule, onboardingDataModule, programPreferencesDataModule,
                profileRepositoryModule, programsModule, recipePlanningDataModule, todayDataModule, overviewRepositoryModule,
                progressRepositoryModule, mealAnalysisDataModule,
            )
            // The communication hub and the My goals state topics published on it.
            modules(
                module { single<RatingSourceFactory> { EventStreamHub() } },
                app_plugin.communicationTopicDetailsModule,
                myGoalsProgramStateModule, myWeekStateModule, getMyGoalsGoalFitStateModule(),
            )
            // My goals view models.
            modules(forYouEntryPointModule, programsOverviewModule, programDetailsModule)
            // The sign-in screen.
            modules(loginModule)
            // The app's Realm and the modules kept in it.
            modules(realmModule, shoppingListModule)
            // My week: its view models and use cases (the Realm provider comes from the app's Realm definitions).
            modules(myWeekModule)
            // The planner's screens (adding a recipe to a day, moving it, the date picker).
            modules(plannerModule)
            // Collections and my recipes.
            modules(collectionsModule)
            // The rich text renderer of the My goals screens.
            modules(richTextModule)
            // The notification center.
            modules(notificationCenterModule)
            // The app rating dialog and the force update screen.
            modules(ratingModule)
            // The home's presenter and its use cases.
            modules(homeModule)
            // The membership screen.
            modules(membershipModule)
            // The profile's smaller screens.
            modules(profileScreensModule)
            // The recipe's serving size selection.
            modules(servingSizeModule)
            // The recipe detail's presenter and the inputs no other module holds.
            modules(recipeDetailModule)
            // The MVVM screens' presenter and the recipe action callback.
            modules(mvvmModule)
            // My goals: the message state topic and the today page's view model.
            modules(myGoalsMessageStateModule, todayModule)
            // The My goals dashboard (its mediator lives in the "dashboard" scope).
            modules(dashboardModule)
            // My goals flex options (options, suggestions) and the recipe context menu (cook today, add to my week).
            modules(flexOptionsModule, contextMenuModule)
            // Created recipes: creating by name and importing by web address.
            modules(customerRecipesModule)
            // The web view screens.
            modules(webViewModule)
            // The core plugin's sign-in.
            modules(coreLoginModule)
            // The My goals onboarding: its mediator lives in the "onboarding" scope, its view models
            // are factories resolved from that scope.
            modules(onboardingMediatorModule, onboardingModule)
            // The market picker.
            modules(marketPickerModule)
            // The My goals daily guidance steps (the daily guidance demo route).
            modules(dailyGuidanceNextStepsListModule)
            // The My goals goal fit score and card (the goal fit demo route).
            modules(goalFitModule)
            // The My goals overview: its mediator, use cases and section view models.
            modules(overviewModule)
            // My goals meal analysis: describing a meal, its analysis and logging it.
            modules(mealAnalysisModule, getDishIdentificationModule())
            // The My goals program preferences (from the overview's settings button).
            modules(preferencesModule)
            // The My goals demo route (the dev settings' demo entry).
            modules(demoModule)
            // The My goals modules (a module's details and all modules, from the overview).
            modules(moduleDetailModule, allModulesModule)
            // The My goals knowledge nugget (a module's pages and quizzes, from the modules subgraph).
            modules(knowledgeNuggetScreenModule)
            // The served story pages (the served deep link).
            modules(servedModule)
            // My goals meal analysis: an uploaded photo's information (its dish, ingredients and date).
            modules(additionalPhotoInformationModule)
            // The permission setup (its deep link's screen).
            modules(permissionSetupModule)
            // The cooking center: the stored cooking activities.
            modules(cookingCenterModule)
            // The remote monitoring push path: the push service, its workers and the push token sync.
            modules(remoteMonitoringModule)
            // What the sync workers, started by the sync trigger, inject.
            modules(syncWorkersModule)
            // The latest-recipe home screen widgets.
            modules(widgetModule)
            // HomeActivity's tab screens: Explore and Search.
            modules(tabScreensModule)
        }
        val observers = GlobalContext.get().get<List<DefaultLifecycleObserver>>(named("application lifecycle observers"))
        observers.forEach { ProcessLifecycleOwner.get().lifecycle.addObserver(it) }
        // The hosted plugins, as CoreInitializer registers them.
        PluginHostRegistry.configs["mygoals"] = MyGoalsPlugin
        PluginHostRegistry.configs[CoreDevSettingsPlugin.pluginId] = CoreDevSettingsPlugin
    }

    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }

    /**
     * Removes the stored session; nothing is removed until the Completable is subscribed.
     */
    fun cleanUp(): Completable = rxCompletable(Dispatchers.Unconfined) {
        GlobalContext.get().get<TokenStorage>().clearTokens()
    }

    override fun logout(): Completable = cleanUp()

    /**
     * For calls that fail on the session: logs out, then passes the failure on.
     */
    fun errorHandler(): SessionErrorHandler = SessionErrorHandler(this)

    /**
     * Builds the app-start definitions again, so that the next screens read the changed configuration
     * (country and language); nothing happens until the Completable is subscribed. The stores that
     * every screen must share (program refresh, refresh events, return to root), the app-start
     * observers and the action handlers stay.
     */
    fun reloadConfiguration(): Completable = Completable.fromAction {
        unloadKoinModules(appStartModule)
        loadKoinModules(appStartModule)
    }
}
