package com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.di

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.KoinDefinition
import org.koin.core.definition.Kind
import org.koin.core.error.DefinitionParameterException
import a_plugin.ScopeRegistry
import a_plugin.createFactory
import a_plugin.fullName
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
 * Registers PreferencesViewModel as a factory in the root scope, so every lookup builds a new
 * instance. The caller must pass a String parameter, used as the program id. If it is missing,
 * resolution throws DefinitionParameterException rather than falling back to a default tab. The other
 * five constructor arguments are resolved with no qualifier and no parameters.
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

    // Factory definition for the view model in the root scope
    val factory = createFactory(
        BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            PreferencesViewModel::class,
            null,
            { params ->
                PreferencesViewModel(
                    getProgramUseCase = get<GetProgramUseCase>(GetProgramUseCase::class, null, null),
                    getProgramPreferencesUseCase = get<GetProgramPreferencesUseCase>(GetProgramPreferencesUseCase::class, null, null),
                    deleteOnboardingUseCase = get<DeleteOnboardingUseCase>(DeleteOnboardingUseCase::class, null, null),
                    getOnboardingChaptersUseCase = get<GetOnboardingChaptersUseCase>(GetOnboardingChaptersUseCase::class, null, null),
                    programRefreshStore = get<ProgramRefreshStore>(ProgramRefreshStore::class, null, null),
                    programId = params.getOrNull<String>(String::class)
                        ?: throw DefinitionParameterException("No value found for type '${fullName(String::class)}'"),
                )
            },
            Kind.Factory,
            emptyList(),
        ),
        this,
    )
    // Attaches the factory built above to this module. Creating the definition alone does not bind
    // it.
    KoinDefinition(this, factory)
}
