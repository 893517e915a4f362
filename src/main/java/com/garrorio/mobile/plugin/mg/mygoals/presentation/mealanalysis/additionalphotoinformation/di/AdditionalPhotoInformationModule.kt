package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.di

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.domain.addAdditionalPhotoInformationUseCase.AddAdditionalPhotoInformationUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.addAdditionalPhotoInformationUseCase.di.addAdditionalPhotoInformationUse
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.AdditionalPhotoInformationViewModel

val additionalPhotoInformationModule = module {
    // The included module supplies the use case resolved below, so this module works on its own
    // without loading that one separately.
    includes(addAdditionalPhotoInformationUse)
    // Each it.get() reads a caller's parametersOf value, matched by type, so callers must pass
    // both the meal analysis id and the dishes.
    viewModel {
        AdditionalPhotoInformationViewModel(
            mealAnalysisId = it.get(),
            dishes = it.get(),
            addAdditionalPhotoInformationUseCase = get<AddAdditionalPhotoInformationUseCase>()
        )
    }

}
