package com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.di

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteOnboardingUseCase.DeleteOnboardingUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteOnboardingUseCase.di.deleteOnboardingUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.GetOnboardingChaptersUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.di.getOnboardingUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase.GetProgramPreferencesUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase.di.getProgramPreferencesUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramUseCase.GetProgramUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramUseCase.di.getProgramUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.PreferencesViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.refresh.ProgramRefreshStore
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.refresh.di.programRefreshModule

/**
 * Registers PreferencesViewModel as a view model. The caller must pass a String parameter, used as
 * the program id; if it is missing, resolution fails. The other five constructor arguments are
 * resolved with no qualifier and no parameters.
 */
val preferencesModule = module {
    // Pulls in the modules for the use cases and the refresh store that the factory resolves, so
    // loading this module also brings those definitions along.
    includes(
        getProgramUseCaseModule,
        getProgramPreferencesUseCaseModule,
        deleteOnboardingUseCaseModule,
        getOnboardingUseCaseModule,
        programRefreshModule,
    )

    // View model definition; the program id is the first parametersOf value
    viewModel { (programId: String) ->
        PreferencesViewModel(
            getProgramUseCase = get<GetProgramUseCase>(),
            getProgramPreferencesUseCase = get<GetProgramPreferencesUseCase>(),
            deleteOnboardingUseCase = get<DeleteOnboardingUseCase>(),
            getOnboardingChaptersUseCase = get<GetOnboardingChaptersUseCase>(),
            programRefreshStore = get<ProgramRefreshStore>(),
            programId = programId,
        )
    }
}
