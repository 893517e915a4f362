package com.garrorio.mobile.plugin.mg.mygoals.domain.completePhaseUseCase.di

import a_plugin.ad7
import a_plugin.hi3
import a_plugin.ir7
import a_plugin.km0
import a_plugin.r6b
import a_plugin.ra6
import a_plugin.w6b
import a_plugin.x96
import a_plugin.z49

import com.garrorio.mobile.plugin.mg.mygoals.data.programs.di.programsModule
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository.ProgramsRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.completePhaseUseCase.CompletePhaseUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.completePhaseUseCase.CompletePhaseUseCaseImpl

val completePhaseUseCaseModule: ir7 = ad7.t(::install)

private fun install(module: ir7) {
  // The factory below needs ProgramsRepository, and programsModule is handed to this module before
  // the definition is built.
  module.b(programsModule)
  val declarationLambda = ::createCompletePhaseUseCase
  val qualifier = w6b.f
  // Singleton definition of the use case in the root scope
  val beanDefinition = hi3.e(km0(qualifier,
      CompletePhaseUseCase::class, null,
      declarationLambda, x96.Singleton, emptyList()), module)
  if (module.a) {
    module.d(beanDefinition)
  }
  ra6(module, beanDefinition)
}

/**
 * ProgramsRepository is resolved by class with no qualifier. parameterHolder is ignored, so every
 * injection gets the same wiring.
 */
private fun createCompletePhaseUseCase(scope: r6b, parameterHolder: z49):
    CompletePhaseUseCase = CompletePhaseUseCaseImpl(scope.b(ProgramsRepository::class, null, null))
