/*
 * Implements many small callbacks behind one Function1 and picks the body by selector. The bodies
 * cover date-time format pieces (literal t or T, hour:minute with optional seconds and fraction),
 * Koin module registrations, Market field reads, inset settings, calls to imported functions, and
 * error logging. Branches chain by constructing new instances with other selectors: 3 hands 4 and
 * 5 to FormatDsl.alternatives, and 5 hands 6 to an optional section. A selector's meaning is
 * therefore fixed by these numbers, and renumbering means updating every instance that names it.
 * Each branch casts arg to the type it expects, so a wrong argument throws ClassCastException.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package a_plugin

import android.content.SharedPreferences
import com.garrorio.mobile.plugin.mg.mygoals.common.log.declareLogModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.logMealAnalysisUseCase.di.configureModule
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.client.plugins.logging.a
import io.ktor.client.plugins.logging.b
import io.ktor.client.plugins.logging.d
import io.ktor.client.plugins.logging.e
import io.ktor.client.plugins.logging.f
import io.ktor.utils.io.ByteReadChannel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module

/**
 * Bundles several small lambdas in one class; [selector] picks the one that runs.
 */
class LambdaDispatcher11(val selector: Int) : Function1<Any?, Any?> {
  /**
   * Branches that build or register return Unit, while 7, 8 and 12 to 18 return whatever the
   * called getter or function returns.
   */
  override fun invoke(arg: Any?): Any? = when (selector) {
    0 -> {
      FormatDsl.literalChar(arg as CombinedFormatBuilder, 't')
      Unit
    }
    1 -> {
      FormatDsl.literalChar(arg as CombinedFormatBuilder, 'T')
      Unit
    }
    2 -> {
      val module = arg as Module
      // Registers three SharedPreferences singletons under distinct qualifiers, then two
      // factories. Each later qualifier comes from bindThenQualify applied to the previous
      // definition, so the three must be registered in this order.
      val defaultQualifier = QualifierFactory.byName("DEFAULT_SHARED_PREFS")
      val defaultDefinition = DefinitionLambdas(11)
      val rootQualifier = RootScopes.rootQualifier
      val singletonKind = Kind.Singleton
      val defaultPrefs = registerSingle(
        BeanDefinition(rootQualifier, SharedPreferences::class, defaultQualifier, defaultDefinition, singletonKind, emptyList()),
        module
      )
      // Read once and applied to every singleton in this branch; the factories here are never
      // prepared at start.
      val createdAtStart = module.createdAtStart
      if (createdAtStart) {
        module.prepareForCreationAtStart(defaultPrefs)
      }
      val argumentsQualifier = KoinDefinition.bindThenQualify(module, defaultPrefs, "ARGUMENTS_SHARED_PREFS")
      val argumentsDefinition = DefinitionLambdas(12)
      val argumentsPrefs = registerSingle(
        BeanDefinition(rootQualifier, SharedPreferences::class, argumentsQualifier, argumentsDefinition, singletonKind, emptyList()),
        module
      )
      if (createdAtStart) {
        module.prepareForCreationAtStart(argumentsPrefs)
      }
      val securedQualifier = KoinDefinition.bindThenQualify(module, argumentsPrefs, "SECURED_SHARED_PREFS")
      val securedDefinition = DefinitionLambdas(13)
      val securedPrefs = registerSingle(
        BeanDefinition(rootQualifier, SharedPreferences::class, securedQualifier, securedDefinition, singletonKind, emptyList()),
        module
      )
      if (createdAtStart) {
        module.prepareForCreationAtStart(securedPrefs)
      }
      KoinDefinition(module, securedPrefs)
      val componentDefinition = DefinitionLambdas(14)
      val factoryKind = Kind.Factory
      val componentFactory = registerFactory(
        BeanDefinition(rootQualifier, PrefsFactoryComponent::class, null, componentDefinition, factoryKind, emptyList()),
        module
      )
      KoinDefinition(module, componentFactory)
      val serviceDefinition = DefinitionLambdas(15)
      val serviceFactory = registerFactory(
        BeanDefinition(rootQualifier, PrefsFactoryService::class, null, serviceDefinition, factoryKind, emptyList()),
        module
      )
      KoinDefinition(module, serviceFactory)
      Unit
    }
    3 -> {
      val builder = arg as TimeFormatBuilder
      val padding = FieldPadding.ZERO
      val fieldBuilder = builder as TimeFieldBuilder
      fieldBuilder.addField(BasicFormatField(HourField(padding)))
      FormatDsl.literalChar(builder, ':')
      fieldBuilder.addField(BasicFormatField(MinuteField(padding)))
      // Selector 4 only checks the argument type and adds no fields, while 5 adds the seconds and
      // hands the fraction part (6) to an optional section.
      FormatDsl.alternatives(builder, arrayOf<Function1<Any?, Any?>>(LambdaDispatcher11(4)), LambdaDispatcher11(5))
      Unit
    }
    4 -> {
      arg as TimeFormatBuilder
      Unit
    }
    5 -> {
      val builder = arg as TimeFormatBuilder
      FormatDsl.literalChar(builder, ':')
      val padding = FieldPadding.ZERO
      (builder as TimeFieldBuilder).addField(BasicFormatField(SecondField(padding)))
      FormatDsl.optionalSection(builder, "", LambdaDispatcher11(6))
      Unit
    }
    6 -> {
      val builder = arg as TimeFormatBuilder
      FormatDsl.literalChar(builder, '.')
      (builder as TimeFieldBuilder).addField(BasicFormatField(FractionOfSecondField(1, 9)))
      Unit
    }
    // These return the Market property itself rather than Unit.
    7 -> (arg as Market).awsRegion
    8 -> (arg as Market).marketUrl
    9 -> {
      (arg as InsetterBuilder).applyTypes(647, LambdaDispatcher11(10))
      Unit
    }
    10 -> {
      InsetTypeBuilder.applyPadding(arg as InsetTypeBuilder, false, 15)
      Unit
    }
    11 -> {
      // Same pattern as branch 2: one factory, then two singletons that are prepared at start only
      // when the module's createdAtStart flag is set.
      val module = arg as Module
      val factoryDefinition = DefinitionLambdas(16)
      val rootQualifier = RootScopes.rootQualifier
      val factoryKind = Kind.Factory
      val factory = registerFactory(
        BeanDefinition(rootQualifier, FeatureFactoryComponent::class, null, factoryDefinition, factoryKind, emptyList()),
        module
      )
      KoinDefinition(module, factory)
      val singleDefinition = DefinitionLambdas(17)
      val singletonKind = Kind.Singleton
      val single = registerSingle(
        BeanDefinition(rootQualifier, FeatureSingletonComponent::class, null, singleDefinition, singletonKind, emptyList()),
        module
      )
      val createdAtStart = module.createdAtStart
      if (createdAtStart) {
        module.prepareForCreationAtStart(single)
      }
      KoinDefinition(module, single)
      val serviceDefinition = DefinitionLambdas(18)
      val serviceSingle = registerSingle(
        BeanDefinition(rootQualifier, FeatureSingletonService::class, null, serviceDefinition, singletonKind, emptyList()),
        module
      )
      if (createdAtStart) {
        module.prepareForCreationAtStart(serviceSingle)
      }
      KoinDefinition(module, serviceSingle)
      Unit
    }
    // 12 to 18 forward arg, cast to the parameter type, and return the result unchanged.
    12 -> configureModule(arg as Module)
    13 -> declareLogModule(arg as Module)
    14 -> e(arg as LoggingConfig)
    15 -> d(arg as ByteReadChannel)
    16 -> a(arg as ByteReadChannel)
    17 -> b(arg as HttpClientCall)
    18 -> f(arg as ClientPluginBuilder)
    19 -> {
      InsetTypeBuilder.applyPadding(arg as InsetTypeBuilder, true, 103)
      Unit
    }
    20 -> {
      (arg as InsetterBuilder).applyTypes(647, LambdaDispatcher11(23))
      Unit
    }
    21 -> {
      (arg as InsetterBuilder).applyTypes(647, LambdaDispatcher11(24))
      Unit
    }
    22 -> {
      (arg as InsetterBuilder).applyTypes(647, LambdaDispatcher11(19))
      Unit
    }
    23 -> {
      InsetTypeBuilder.applyMargin(arg as InsetTypeBuilder, true, false, 15)
      Unit
    }
    24 -> {
      InsetTypeBuilder.applyPadding(arg as InsetTypeBuilder, false, 15)
      Unit
    }
    25 -> {
      (arg as InsetterBuilder).applyTypes(647, LambdaDispatcher11(26))
      Unit
    }
    26 -> {
      InsetTypeBuilder.applyMargin(arg as InsetTypeBuilder, true, false, 103)
      Unit
    }
    27 -> {
      val module = arg as Module
      // Only one factory is registered here, so no created-at-start step applies.
      val factoryDefinition = DefinitionLambdas(21)
      val rootQualifier = RootScopes.rootQualifier
      val factoryKind = Kind.Factory
      val factory = registerFactory(
        BeanDefinition(rootQualifier, ScreenFactoryComponent::class, null, factoryDefinition, factoryKind, emptyList()),
        module
      )
      KoinDefinition(module, factory)
      Unit
    }
    28 -> {
      // Logs through AppLog with a fixed message and returns Unit.
      val throwable = arg as Throwable
      AppLog.instance.error(throwable, "update environment failed")
      Unit
    }
    else -> {
      // Any selector other than 0 to 28, negatives included, lands here and still expects a
      // Throwable.
      val throwable = arg as Throwable
      AppLog.instance.error(throwable, "error in hasEnvironment zippedWith loadSelectedMarketUseCase chain")
      Unit
    }
  }
}
