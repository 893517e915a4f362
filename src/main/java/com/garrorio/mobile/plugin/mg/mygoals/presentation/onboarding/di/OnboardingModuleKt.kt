package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.di

import a_plugin.BeanDefinition
import a_plugin.registerFactory
import a_plugin.DateInputLambda
import a_plugin.DependencyContext
import a_plugin.ModuleBuilder
import a_plugin.ModuleDefinitionLambda
import a_plugin.ModuleFactory
import a_plugin.ModuleRegistration
import a_plugin.MultiActionLambda
import a_plugin.BeanKind
import a_plugin.ParametersHolder
import a_plugin.Scope

import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.OnboardingMediator
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.bmi.BmiViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.chapter.ChapterViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.dateInput.DateInputViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.freetext.FreeTextViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.legal.LegalViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.multichoice.MultiChoiceViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.numberinput.NumberInputViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.singlechoice.SingleChoiceViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.stepper.StepperViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.success.SuccessViewModel

/**
 * Created once when this file's values are first initialised, and every caller shares that one
 * module instance.
 */
val onboardingModule: ModuleBuilder = ModuleFactory.t(MultiActionLambda(24))
/**
 * Public entry point that applies all ten view model registrations below to the given builder.
 */
fun configureModule(builder: ModuleBuilder): Unit = buildOnboardingModule(builder)
/**
 * These public wrappers expose the private factories below. None of them reads params, so
 * parameters passed at lookup time are ignored.
 */
fun createChapterViewModel(scope: Scope, params: ParametersHolder): ChapterViewModel = newChapterViewModel(scope, params)
fun createBmiViewModel(scope: Scope, params: ParametersHolder): BmiViewModel = newBmiViewModel(scope, params)
fun createLegalViewModel(scope: Scope, params: ParametersHolder): LegalViewModel = newLegalViewModel(scope, params)
fun createMultiChoiceViewModel(scope: Scope, params: ParametersHolder): MultiChoiceViewModel = newMultiChoiceViewModel(scope, params)
fun createFreeTextViewModel(scope: Scope, params: ParametersHolder): FreeTextViewModel = newFreeTextViewModel(scope, params)
fun createSingleChoiceViewModel(scope: Scope, params: ParametersHolder): SingleChoiceViewModel = newSingleChoiceViewModel(scope, params)
fun createStepperViewModel(scope: Scope, params: ParametersHolder): StepperViewModel = newStepperViewModel(scope, params)
fun createSuccessViewModel(scope: Scope, params: ParametersHolder): SuccessViewModel = newSuccessViewModel(scope, params)
fun createDateInputViewModel(scope: Scope, params: ParametersHolder): DateInputViewModel = newDateInputViewModel(scope, params)
fun createNumberInputViewModel(scope: Scope, params: ParametersHolder): NumberInputViewModel = newNumberInputViewModel(scope, params)
/**
 * Each view model is keyed by its own class, with a null qualifier, BeanKind.Factory and an empty
 * list of extra types. Each class is registered exactly once, so adding a screen means adding a
 * new pair of lines here.
 */
private fun buildOnboardingModule(moduleBuilder: ModuleBuilder) {
    val chapterLambda = ModuleDefinitionLambda(22)
    ModuleRegistration(moduleBuilder, registerFactory(BeanDefinition(DependencyContext.f, ChapterViewModel::class, null, chapterLambda, BeanKind.Factory, emptyList()), moduleBuilder))
    val bmiLambda = ModuleDefinitionLambda(23)
    ModuleRegistration(moduleBuilder, registerFactory(BeanDefinition(DependencyContext.f, BmiViewModel::class, null, bmiLambda, BeanKind.Factory, emptyList()), moduleBuilder))
    val legalLambda = ModuleDefinitionLambda(24)
    ModuleRegistration(moduleBuilder, registerFactory(BeanDefinition(DependencyContext.f, LegalViewModel::class, null, legalLambda, BeanKind.Factory, emptyList()), moduleBuilder))
    val multiChoiceLambda = ModuleDefinitionLambda(25)
    ModuleRegistration(moduleBuilder, registerFactory(BeanDefinition(DependencyContext.f, MultiChoiceViewModel::class, null, multiChoiceLambda, BeanKind.Factory, emptyList()), moduleBuilder))
    val freeTextLambda = ModuleDefinitionLambda(26)
    ModuleRegistration(moduleBuilder, registerFactory(BeanDefinition(DependencyContext.f, FreeTextViewModel::class, null, freeTextLambda, BeanKind.Factory, emptyList()), moduleBuilder))
    val singleChoiceLambda = ModuleDefinitionLambda(27)
    ModuleRegistration(moduleBuilder, registerFactory(BeanDefinition(DependencyContext.f, SingleChoiceViewModel::class, null, singleChoiceLambda, BeanKind.Factory, emptyList()), moduleBuilder))
    val stepperLambda = ModuleDefinitionLambda(28)
    ModuleRegistration(moduleBuilder, registerFactory(BeanDefinition(DependencyContext.f, StepperViewModel::class, null, stepperLambda, BeanKind.Factory, emptyList()), moduleBuilder))
    val successLambda = ModuleDefinitionLambda(29)
    ModuleRegistration(moduleBuilder, registerFactory(BeanDefinition(DependencyContext.f, SuccessViewModel::class, null, successLambda, BeanKind.Factory, emptyList()), moduleBuilder))
    // DateInputViewModel is the only registration that uses a DateInputLambda instead of a
    // ModuleDefinitionLambda, so changes made to the other nine do not automatically apply to it.
    val dateInputLambda = DateInputLambda(0, 0.toByte())
    ModuleRegistration(moduleBuilder, registerFactory(BeanDefinition(DependencyContext.f, DateInputViewModel::class, null, dateInputLambda, BeanKind.Factory, emptyList()), moduleBuilder))
    val numberInputLambda = ModuleDefinitionLambda(21)
    ModuleRegistration(moduleBuilder, registerFactory(BeanDefinition(DependencyContext.f, NumberInputViewModel::class, null, numberInputLambda, BeanKind.Factory, emptyList()), moduleBuilder))
}
/**
 * Every view model except Legal and Success gets OnboardingMediator from the scope with no
 * qualifier and no parameters. The cast throws if that lookup returns null or a different type.
 */
private fun newChapterViewModel(scope: Scope, params: ParametersHolder): ChapterViewModel = ChapterViewModel(scope.get(OnboardingMediator::class, null, null) as OnboardingMediator)
private fun newBmiViewModel(scope: Scope, params: ParametersHolder): BmiViewModel = BmiViewModel(scope.get(OnboardingMediator::class, null, null) as OnboardingMediator)
/**
 * LegalViewModel takes no dependencies, so neither scope nor params is used here.
 */
private fun newLegalViewModel(scope: Scope, params: ParametersHolder): LegalViewModel = LegalViewModel()
private fun newMultiChoiceViewModel(scope: Scope, params: ParametersHolder): MultiChoiceViewModel = MultiChoiceViewModel(scope.get(OnboardingMediator::class, null, null) as OnboardingMediator)
private fun newFreeTextViewModel(scope: Scope, params: ParametersHolder): FreeTextViewModel = FreeTextViewModel(scope.get(OnboardingMediator::class, null, null) as OnboardingMediator)
private fun newSingleChoiceViewModel(scope: Scope, params: ParametersHolder): SingleChoiceViewModel = SingleChoiceViewModel(scope.get(OnboardingMediator::class, null, null) as OnboardingMediator)
private fun newStepperViewModel(scope: Scope, params: ParametersHolder): StepperViewModel = StepperViewModel(scope.get(OnboardingMediator::class, null, null) as OnboardingMediator)
/**
 * SuccessViewModel takes no dependencies, so neither scope nor params is used here.
 */
private fun newSuccessViewModel(scope: Scope, params: ParametersHolder): SuccessViewModel = SuccessViewModel()
private fun newDateInputViewModel(scope: Scope, params: ParametersHolder): DateInputViewModel = DateInputViewModel(scope.get(OnboardingMediator::class, null, null) as OnboardingMediator)
private fun newNumberInputViewModel(scope: Scope, params: ParametersHolder): NumberInputViewModel = NumberInputViewModel(scope.get(OnboardingMediator::class, null, null) as OnboardingMediator)
