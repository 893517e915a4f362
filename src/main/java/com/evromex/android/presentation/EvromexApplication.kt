package com.evromex.android.presentation

import a_plugin.LogoutExecutor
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
import a_plugin.ValidateTokenUseCaseImpl
import a_plugin.requestClientModule
import android.app.Application
import android.content.Context
import com.evromex.android.koin.appStartModule
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.di.homeDocHeadersModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.di.refreshEventDispatcherModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.refresh.di.programRefreshModule
import io.reactivex.rxjava3.core.Completable
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * Starts Koin with the app's modules and ends the stored session on logout.
 */
class EvromexApplication : Application(), LogoutExecutor {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@EvromexApplication)
            modules(appStartModule, programRefreshModule, refreshEventDispatcherModule, homeDocHeadersModule)
            // My goals data: the link client and the repositories.
            modules(
                requestClientModule, dailyGuidanceModule, dashboardDataModule, entryStatusDataModule, flexOptionsDataModule,
                goalFitDataModule, knowledgeNuggetModule, moduleModule, onboardingDataModule, programPreferencesDataModule,
                profileRepositoryModule, programsModule, recipePlanningDataModule, todayDataModule, overviewRepositoryModule,
                progressRepositoryModule, mealAnalysisDataModule,
            )
        }
    }

    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }

    /**
     * Removes the stored session; nothing is removed until the Completable is subscribed.
     */
    fun cleanUp(): Completable = Completable.fromAction {
        getSharedPreferences("globalSharedPreferences", Context.MODE_PRIVATE).edit()
            .remove(ValidateTokenUseCaseImpl.KEY_ACCESS_TOKEN)
            .remove(ValidateTokenUseCaseImpl.KEY_REFRESH_TOKEN)
            .remove(ValidateTokenUseCaseImpl.KEY_EXPIRES_AT)
            .commit()
    }

    override fun logout(): Completable = cleanUp()
}
