/*
 * Registers with Koin everything the program details screen needs. It pulls in the modules that
 * provide the five use cases and ProgramRefreshStore, declares one shared ProgramChangedStore, and
 * defines how a ProgramDetailsViewModel is built. Each time a view model is requested, the factory
 * resolves its seven dependencies from the container and then reads two caller-supplied
 * parameters. Any screen that asks for this view model must therefore pass the String and may also
 * pass a Program.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.di

import com.garrorio.mobile.plugin.mg.mygoals.domain.activateProgramUseCase.ActivateProgramUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.activateProgramUseCase.di.activateProgramUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.deactivateProgramUseCase.DeactivateProgramUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.deactivateProgramUseCase.di.deactivateProgramUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteProgramUseCase.DeleteProgramUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteProgramUseCase.di.deleteProgramUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.GetOnboardingChaptersUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.di.getOnboardingUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramUseCase.GetProgramUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramUseCase.di.getProgramUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ProgramChangedStore
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ProgramDetailsViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.model.Program
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.refresh.ProgramRefreshStore
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.refresh.di.programRefreshModule
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val programDetailsModule = module {
    // Including these modules makes their definitions part of this one, so the get calls in the
    // view model factory can resolve them; dropping one makes that resolution fail when the view
    // model is created.
    includes(getProgramUseCaseModule)                      // GetProgramUseCase
    includes(activateProgramUseCaseModule)                 // ActivateProgramUseCase
    includes(deactivateProgramUseCaseModule)               // DeactivateProgramUseCase
    includes(deleteProgramUseCaseModule)                   // DeleteProgramUseCase
    includes(getOnboardingUseCaseModule)                   // GetOnboardingChaptersUseCase
    includes(programRefreshModule)                         // ProgramRefreshStore

    // ProgramChangedStore (Singleton)
    single { ProgramChangedStore() }

    // Runtime parameters: a required String and an optional Program.
    viewModel { parameters ->
        val getProgramUseCase = get<GetProgramUseCase>()
        val activateProgramUseCase = get<ActivateProgramUseCase>()
        val deactivateProgramUseCase = get<DeactivateProgramUseCase>()
        val getOnboardingChaptersUseCase = get<GetOnboardingChaptersUseCase>()
        val deleteProgramUseCase = get<DeleteProgramUseCase>()
        val programRefreshStore = get<ProgramRefreshStore>()
        // Because ProgramChangedStore is declared as a single, every view model built here
        // receives the same instance, so a change posted through one is visible to any other
        // holding it.
        val programChangedStore = get<ProgramChangedStore>()
        // Arguments are positional: delete comes before onboarding here, unlike the order the
        // locals are fetched in, so this list must follow the constructor's parameter order rather
        // than the lines above.
        ProgramDetailsViewModel(
            getProgramUseCase,
            activateProgramUseCase,
            deactivateProgramUseCase,
            deleteProgramUseCase,
            getOnboardingChaptersUseCase,
            programRefreshStore,
            programChangedStore,
            parameters.get<String>(),
            parameters.getOrNull<Program>(),
        )
    }
}
