/*
 * Builds the Koin module that provides the daily guidance next-steps list view model. It first
 * pulls in the modules for its use cases and the refresh-event dispatcher. It then registers one
 * view model definition that resolves its nine constructor arguments by type from the Koin graph.
 * Loading this module is enough to make the screen's domain dependencies available, apart from the
 * message publisher, whose definition is not included here.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.di

import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.GetDailyGuidanceStepsUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.di.getDailyGuidanceStepsUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStep.PutDailyGuidanceStepUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStep.di.putDailyGuidanceStepUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStepFeedback.PutDailyGuidanceStepFeedbackUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStepFeedback.di.putDailyGuidanceStepFeedbackUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postRecipeToFlexOptionsUseCase.PostRecipeToFlexOptionsUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postRecipeToFlexOptionsUseCase.di.postRecipeToFlexOptionsUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.getEntryStatusUseCase.GetEntryStatusUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.getEntryStatusUseCase.di.getEntryStatusUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.postRecipeToCookTodayUseCase.PostRecipeToCookTodayUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.postRecipeToCookTodayUseCase.di.postRecipeToCookTodayUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEventDispatcher
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.di.refreshEventDispatcherModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateProgramPreferencesUseCase.UpdateProgramPreferencesUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateProgramPreferencesUseCase.di.updateProgramPreferencesUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.hostcommunication.messagestate.MyGoalsMessagePublisher
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.DailyGuidanceNextStepsListViewModel

/**
 * A top-level module value, so any Koin setup can load it or include it in another module.
 */
val dailyGuidanceNextStepsListModule: Module = module {
    // Including these modules means that loading this one also loads their definitions, so callers
    // don't have to list them separately.
    includes(
        getEntryStatusUseCaseModule,
        getDailyGuidanceStepsUseCaseModule,
        putDailyGuidanceStepUseCaseModule,
        postRecipeToCookTodayUseCaseModule,
        postRecipeToFlexOptionsUseCaseModule,
        updateProgramPreferencesUseCaseModule,
        putDailyGuidanceStepFeedbackUseCaseModule,
        refreshEventDispatcherModule
    )

    // The viewModel DSL ties each instance to a ViewModelStoreOwner, so it is kept across
    // configuration changes and created again for each new owner.
    viewModel {
        // The arguments are positional, so their order must match the constructor's parameter
        // order. Each get resolves by type, and a get throws when the view model is built if no
        // definition for that type is registered.
        DailyGuidanceNextStepsListViewModel(
            get<GetEntryStatusUseCase>(),
            get<GetDailyGuidanceStepsUseCase>(),
            get<PutDailyGuidanceStepUseCase>(),
            get<PostRecipeToCookTodayUseCase>(),
            get<PostRecipeToFlexOptionsUseCase>(),
            get<UpdateProgramPreferencesUseCase>(),
            get<PutDailyGuidanceStepFeedbackUseCase>(),
            get<RefreshEventDispatcher>(),
            get<MyGoalsMessagePublisher>()
        )
    }
}
