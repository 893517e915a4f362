/*
 * Registers ten onboarding screen view models as Koin factory definitions under the scope
 * qualifier that ScopeRegistry supplies. The public onboardingModule hands its Module to
 * configureModule, which forwards to the private builder that adds one BeanDefinition per view
 * model through registerFactory. Each definition's lambda runs only when that view model is
 * requested. It calls an internal create function, which forwards to a private new function that
 * runs the constructor. Eight of the ten pull an OnboardingMediator from the requesting scope,
 * while LegalViewModel and SuccessViewModel take no arguments. The opt-in lets the file use Koin
 * APIs marked KoinInternalApi.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.di

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import a_plugin.ScopeRegistry
import a_plugin.registerFactory
import org.koin.core.module.Module
import org.koin.dsl.module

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
 * Koin's module function runs its lambda at once, so all ten definitions are already in this
 * Module when it is first read and passed to Koin.
 */
val onboardingModule: Module = module { configureModule(this) }
/**
 * Public so the same definitions can be applied to any Module, not only to onboardingModule.
 */
fun configureModule(builder: Module): Unit = buildOnboardingModule(builder)
/**
 * Called from the definition lambdas. Here scope is the Scope resolving the request and params the
 * ParametersHolder given to that request, both passed unchanged to the matching private builder.
 */
internal fun createChapterViewModel(scope: Scope, params: ParametersHolder): ChapterViewModel = newChapterViewModel(scope, params)
internal fun createBmiViewModel(scope: Scope, params: ParametersHolder): BmiViewModel = newBmiViewModel(scope, params)
internal fun createLegalViewModel(scope: Scope, params: ParametersHolder): LegalViewModel = newLegalViewModel(scope, params)
internal fun createMultiChoiceViewModel(scope: Scope, params: ParametersHolder): MultiChoiceViewModel = newMultiChoiceViewModel(scope, params)
internal fun createFreeTextViewModel(scope: Scope, params: ParametersHolder): FreeTextViewModel = newFreeTextViewModel(scope, params)
internal fun createSingleChoiceViewModel(scope: Scope, params: ParametersHolder): SingleChoiceViewModel = newSingleChoiceViewModel(scope, params)
internal fun createStepperViewModel(scope: Scope, params: ParametersHolder): StepperViewModel = newStepperViewModel(scope, params)
internal fun createSuccessViewModel(scope: Scope, params: ParametersHolder): SuccessViewModel = newSuccessViewModel(scope, params)
internal fun createDateInputViewModel(scope: Scope, params: ParametersHolder): DateInputViewModel = newDateInputViewModel(scope, params)
internal fun createNumberInputViewModel(scope: Scope, params: ParametersHolder): NumberInputViewModel = newNumberInputViewModel(scope, params)
/**
 * Each view model is keyed by its own class, with a null qualifier, Kind.Factory and an empty
 * list of extra types. Each class is registered exactly once, so adding a screen means adding a
 * new line here.
 */
private fun buildOnboardingModule(moduleBuilder: Module) {
    // Read once and shared by all ten definitions, so every view model here is declared for the
    // same scope. As BeanDefinition's first argument it is the scope qualifier, not the per-bean
    // qualifier, which stays null.
    val rootQualifier = ScopeRegistry.rootScopeQualifier
    // Inside the lambda, this is the Scope doing the resolution, not the Module. Because the kind
    // is Factory, every request for ChapterViewModel runs the lambda again and returns a new
    // instance.
    KoinDefinition(moduleBuilder, registerFactory(BeanDefinition(rootQualifier, ChapterViewModel::class, null, { params -> createChapterViewModel(this, params) }, Kind.Factory, emptyList()), moduleBuilder))
    KoinDefinition(moduleBuilder, registerFactory(BeanDefinition(rootQualifier, BmiViewModel::class, null, { params -> createBmiViewModel(this, params) }, Kind.Factory, emptyList()), moduleBuilder))
    KoinDefinition(moduleBuilder, registerFactory(BeanDefinition(rootQualifier, LegalViewModel::class, null, { params -> createLegalViewModel(this, params) }, Kind.Factory, emptyList()), moduleBuilder))
    KoinDefinition(moduleBuilder, registerFactory(BeanDefinition(rootQualifier, MultiChoiceViewModel::class, null, { params -> createMultiChoiceViewModel(this, params) }, Kind.Factory, emptyList()), moduleBuilder))
    KoinDefinition(moduleBuilder, registerFactory(BeanDefinition(rootQualifier, FreeTextViewModel::class, null, { params -> createFreeTextViewModel(this, params) }, Kind.Factory, emptyList()), moduleBuilder))
    KoinDefinition(moduleBuilder, registerFactory(BeanDefinition(rootQualifier, SingleChoiceViewModel::class, null, { params -> createSingleChoiceViewModel(this, params) }, Kind.Factory, emptyList()), moduleBuilder))
    KoinDefinition(moduleBuilder, registerFactory(BeanDefinition(rootQualifier, StepperViewModel::class, null, { params -> createStepperViewModel(this, params) }, Kind.Factory, emptyList()), moduleBuilder))
    KoinDefinition(moduleBuilder, registerFactory(BeanDefinition(rootQualifier, SuccessViewModel::class, null, { params -> createSuccessViewModel(this, params) }, Kind.Factory, emptyList()), moduleBuilder))
    KoinDefinition(moduleBuilder, registerFactory(BeanDefinition(rootQualifier, DateInputViewModel::class, null, { params -> createDateInputViewModel(this, params) }, Kind.Factory, emptyList()), moduleBuilder))
    KoinDefinition(moduleBuilder, registerFactory(BeanDefinition(rootQualifier, NumberInputViewModel::class, null, { params -> createNumberInputViewModel(this, params) }, Kind.Factory, emptyList()), moduleBuilder))
}
/**
 * Resolves OnboardingMediator from the requesting scope with no qualifier and no parameters.
 * Koin's get throws when no matching definition is reachable, so a mediator must be registered
 * before any mediator-backed view model is requested.
 */
private fun newChapterViewModel(scope: Scope, params: ParametersHolder): ChapterViewModel = ChapterViewModel(scope.get(OnboardingMediator::class, null, null) as OnboardingMediator)
private fun newBmiViewModel(scope: Scope, params: ParametersHolder): BmiViewModel = BmiViewModel(scope.get(OnboardingMediator::class, null, null) as OnboardingMediator)
/**
 * Built with no constructor arguments, so LegalViewModel resolves even where no OnboardingMediator
 * is registered.
 */
private fun newLegalViewModel(scope: Scope, params: ParametersHolder): LegalViewModel = LegalViewModel()
/**
 * Each mediator-backed view model gets whatever instance the scope returns. Whether they all share
 * one mediator depends on how OnboardingMediator itself is defined, not on these factories.
 */
private fun newMultiChoiceViewModel(scope: Scope, params: ParametersHolder): MultiChoiceViewModel = MultiChoiceViewModel(scope.get(OnboardingMediator::class, null, null) as OnboardingMediator)
private fun newFreeTextViewModel(scope: Scope, params: ParametersHolder): FreeTextViewModel = FreeTextViewModel(scope.get(OnboardingMediator::class, null, null) as OnboardingMediator)
private fun newSingleChoiceViewModel(scope: Scope, params: ParametersHolder): SingleChoiceViewModel = SingleChoiceViewModel(scope.get(OnboardingMediator::class, null, null) as OnboardingMediator)
private fun newStepperViewModel(scope: Scope, params: ParametersHolder): StepperViewModel = StepperViewModel(scope.get(OnboardingMediator::class, null, null) as OnboardingMediator)
/**
 * Like LegalViewModel, SuccessViewModel is built without dependencies.
 */
private fun newSuccessViewModel(scope: Scope, params: ParametersHolder): SuccessViewModel = SuccessViewModel()
private fun newDateInputViewModel(scope: Scope, params: ParametersHolder): DateInputViewModel = DateInputViewModel(scope.get(OnboardingMediator::class, null, null) as OnboardingMediator)
private fun newNumberInputViewModel(scope: Scope, params: ParametersHolder): NumberInputViewModel = NumberInputViewModel(scope.get(OnboardingMediator::class, null, null) as OnboardingMediator)
