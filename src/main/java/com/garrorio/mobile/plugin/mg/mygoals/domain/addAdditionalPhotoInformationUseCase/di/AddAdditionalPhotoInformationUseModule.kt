package com.garrorio.mobile.plugin.mg.mygoals.domain.addAdditionalPhotoInformationUseCase.di

import a_plugin.ad7
import a_plugin.hi3
import a_plugin.ir7
import a_plugin.km0
import a_plugin.r6b
import a_plugin.ra6
import a_plugin.w6b
import a_plugin.x96
import a_plugin.z49

import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.di.mealAnalysisDataModule
import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository.MealAnalysisRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.addAdditionalPhotoInformationUseCase.AddAdditionalPhotoInformationUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.addAdditionalPhotoInformationUseCase.AddAdditionalPhotoInformationUseCaseImpl

/**
 * The install function is passed by reference, so the definition below is registered when this
 * module value is built through ad7.t.
 */
val addAdditionalPhotoInformationUse: ir7 = ad7.t(::install)

private fun install(module: ir7) {
  module.b(mealAnalysisDataModule)
  // The factory receives a scope and a parameter holder, but it reads only the scope.
  val declarationLambda = ::createAddAdditionalPhotoInformationUseCase
  val qualifier = w6b.f
  // Singleton definition of the use case in the root scope
  val beanDefinition = hi3.e(km0(qualifier,
      AddAdditionalPhotoInformationUseCase::class, null,
      declarationLambda, x96.Singleton, emptyList()), module)
  if (module.a) {
    module.d(beanDefinition)
  }
  ra6(module, beanDefinition)
}

/**
 * MealAnalysisRepository is looked up from the scope by class alone, with null for the other two
 * arguments, so a missing binding fails at creation time.
 */
private fun createAddAdditionalPhotoInformationUseCase(scope: r6b, parameterHolder: z49):
    AddAdditionalPhotoInformationUseCase = AddAdditionalPhotoInformationUseCaseImpl(scope.b(MealAnalysisRepository::class, null, null))
