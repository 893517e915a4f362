/*
 * Runs one of many unrelated single-argument actions, chosen by the caseId fixed at construction,
 * so one class can serve as many different callbacks. The actions are error logging with fixed
 * messages, filling a Koin module, building a selectable TextView, completing a pending callback,
 * a whitespace check, and forwarding to Ktor client helpers. invoke casts its argument to the type
 * the chosen branch expects. Each caseId must therefore be paired with an argument of the matching
 * type, or the cast throws ClassCastException before any work is done.
 */
package a_plugin

import android.content.Context
import android.widget.TextView

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.di.HomeDocHeadersModuleKt

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.HttpClientJvmKt
import io.ktor.client.HttpClientKt
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.HttpClientEngineFactory
import io.ktor.client.plugins.HttpCallValidatorKt
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.plugins.HttpPlainTextKt
import io.ktor.client.plugins.HttpRedirectKt
import io.ktor.client.plugins.HttpRequestLifecycleKt
import io.ktor.client.plugins.HttpRequestRetryKt
import io.ktor.client.plugins.HttpTimeoutKt
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.request.HttpRequestKt
import io.ktor.http.HttpUrlEncodedKt
import io.ktor.http.URLBuilder
import io.ktor.http.auth.HttpAuthHeaderKt
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module

/**
 * caseId is read on every invoke. Values 0 to 28 select their own branch, and every other value,
 * negative ones included, falls through to the subscription-flow error log.
 */
class ActionHandler2(@JvmField val caseId: Int) : Function1<Any?, Any?> {

    /**
     * Returns Unit for the logging, registration, callback and case-0 branches and the new
     * TextView for case 5. Case 26 returns a Boolean, and cases 1 and 6 through 22 return whatever
     * the forwarded function returns.
     */
    override fun invoke(arg: Any?): Any? {
        return when (caseId) {
            0 -> {
                // the receiver is not used
                arg as ZoomTransitionIcon
                // The cast above still runs, so an argument that is not a ZoomTransitionIcon
                // throws instead of reaching this Unit.
                Unit
            }
            // Hands the module to another declareModule function and returns that function's
            // result unchanged.
            1 -> HomeDocHeadersModuleKt.declareModule(arg as Module)
            2 -> {
                // Fills the given Koin module. Presenters and the share-import view model are
                // Kind.Factory definitions, so Koin builds a new instance per lookup. The mapper,
                // repositories, holders, use case and settings provider are Kind.Singleton
                // definitions that share one instance. Each definition uses the root scope
                // qualifier, no named qualifier and no secondary types, and its instance is built
                // by an InstanceFactoryLambda with the listed case number.
                val declareTest = arg as Module
                val definitionLambda = InstanceFactoryLambda(21)
                val qualifier = RootScope.rootQualifier
                val factoryKind = Kind.Factory
                val factory = DefinitionRegistrar.registerFactory(BeanDefinition(qualifier, HomePresenter::class, null, definitionLambda, factoryKind, emptyList()), declareTest)
                // The wrapper is neither stored nor returned, so the module is touched only
                // through the register call before it.
                KoinDefinition(declareTest, factory)
                val definitionLambda2 = InstanceFactoryLambda(28)
                val factory2 = DefinitionRegistrar.registerFactory(BeanDefinition(qualifier, SplashPresenter::class, null, definitionLambda2, factoryKind, emptyList()), declareTest)
                KoinDefinition(declareTest, factory2)
                val definitionLambda3 = InstanceFactoryLambda(29)
                val factory3 = DefinitionRegistrar.registerFactory(BeanDefinition(qualifier, OnboardingPresenter::class, null, definitionLambda3, factoryKind, emptyList()), declareTest)
                KoinDefinition(declareTest, factory3)
                val definitionLambda4 = InstanceFactoryLambda(14)
                val factory4 = DefinitionRegistrar.registerFactory(BeanDefinition(qualifier, NavigationPresenter::class, null, definitionLambda4, factoryKind, emptyList()), declareTest)
                KoinDefinition(declareTest, factory4)
                val definitionLambda5 = InstanceFactoryLambda(15)
                val factory5 = DefinitionRegistrar.registerFactory(BeanDefinition(qualifier, ShareImportViewModel::class, null, definitionLambda5, factoryKind, emptyList()), declareTest)
                KoinDefinition(declareTest, factory5)
                val definitionLambda6 = InstanceFactoryLambda(16)
                val factory6 = DefinitionRegistrar.registerFactory(BeanDefinition(qualifier, TrackingPresenter::class, null, definitionLambda6, factoryKind, emptyList()), declareTest)
                KoinDefinition(declareTest, factory6)
                val definitionLambda7 = InstanceFactoryLambda(17)
                val factory7 = DefinitionRegistrar.registerFactory(BeanDefinition(qualifier, WhatsNewPresenter::class, null, definitionLambda7, factoryKind, emptyList()), declareTest)
                KoinDefinition(declareTest, factory7)
                val definitionLambda8 = InstanceFactoryLambda(18)
                val singletonKind = Kind.Singleton
                val single = DefinitionRegistrar.registerSingle(BeanDefinition(qualifier, DomainToUiMapper::class, null, definitionLambda8, singletonKind, emptyList()), declareTest)
                // enabled is read once, before the first singleton, and this one snapshot decides
                // for all eight singletons. The eight factories are never passed to
                // addSingleFactory.
                val enabledAtStart = declareTest.enabled
                if (enabledAtStart) {
                    // The singleton is also handed to addSingleFactory only when the module was
                    // enabled at that first read. Otherwise only registerSingle has seen it.
                    declareTest.addSingleFactory(single)
                }
                KoinDefinition(declareTest, single)
                val definitionLambda9 = InstanceFactoryLambda(19)
                val single2 = DefinitionRegistrar.registerSingle(BeanDefinition(qualifier, RepositoryHolder12::class, null, definitionLambda9, singletonKind, emptyList()), declareTest)
                if (enabledAtStart) {
                    declareTest.addSingleFactory(single2)
                }
                KoinDefinition(declareTest, single2)
                val definitionLambda10 = InstanceFactoryLambda(20)
                val single3 = DefinitionRegistrar.registerSingle(BeanDefinition(qualifier, RepositoryHolder14::class, null, definitionLambda10, singletonKind, emptyList()), declareTest)
                if (enabledAtStart) {
                    declareTest.addSingleFactory(single3)
                }
                KoinDefinition(declareTest, single3)
                val definitionLambda11 = InstanceFactoryLambda(22)
                val single4 = DefinitionRegistrar.registerSingle(BeanDefinition(qualifier, EnvironmentAwareRepository::class, null, definitionLambda11, singletonKind, emptyList()), declareTest)
                if (enabledAtStart) {
                    declareTest.addSingleFactory(single4)
                }
                KoinDefinition(declareTest, single4)
                val definitionLambda12 = InstanceFactoryLambda(23)
                val factory8 = DefinitionRegistrar.registerFactory(BeanDefinition(qualifier, DebugMenuPresenter::class, null, definitionLambda12, factoryKind, emptyList()), declareTest)
                KoinDefinition(declareTest, factory8)
                val definitionLambda13 = InstanceFactoryLambda(24)
                val single5 = DefinitionRegistrar.registerSingle(BeanDefinition(qualifier, WidgetConfigHolder::class, null, definitionLambda13, singletonKind, emptyList()), declareTest)
                if (enabledAtStart) {
                    declareTest.addSingleFactory(single5)
                }
                KoinDefinition(declareTest, single5)
                val definitionLambda14 = InstanceFactoryLambda(25)
                val single6 = DefinitionRegistrar.registerSingle(BeanDefinition(qualifier, LoadShouldWidgetCrashUseCase::class, null, definitionLambda14, singletonKind, emptyList()), declareTest)
                if (enabledAtStart) {
                    declareTest.addSingleFactory(single6)
                }
                KoinDefinition(declareTest, single6)
                val definitionLambda15 = InstanceFactoryLambda(26)
                val single7 = DefinitionRegistrar.registerSingle(BeanDefinition(qualifier, NotificationCenterHolder::class, null, definitionLambda15, singletonKind, emptyList()), declareTest)
                if (enabledAtStart) {
                    declareTest.addSingleFactory(single7)
                }
                KoinDefinition(declareTest, single7)
                val definitionLambda16 = InstanceFactoryLambda(27)
                val single8 = DefinitionRegistrar.registerSingle(BeanDefinition(qualifier, SettingsProvider::class, null, definitionLambda16, singletonKind, emptyList()), declareTest)
                if (enabledAtStart) {
                    declareTest.addSingleFactory(single8)
                }
                KoinDefinition(declareTest, single8)
                Unit
            }
            3 -> {
                // Cases 3, 4, 23, 24, 27, 28 and the else branch log the Throwable with a fixed
                // message and return Unit. An argument that is not a Throwable throws at the cast
                // and is never logged.
                AppLogger2.AppLogger.error(arg as Throwable, "Home action data loading failed")
                Unit
            }
            4 -> {
                AppLogger2.AppLogger.error(arg as Throwable, "Set my week selection failed")
                Unit
            }
            5 -> {
                // The style resource is passed as defStyleRes, with null attributes and
                // defStyleAttr 0, so no XML attributes override it. Making the text selectable
                // lets the user copy it. The view is returned unattached.
                val textView = TextView(arg as Context, null, 0, R.style.Paragraph_16_Regular)
                textView.setTextIsSelectable(true)
                textView
            }
            // Cases 6 through 22 pass the cast argument to a Ktor helper and return its result.
            // Cases 9 and 14 pass it without a cast, so any value reaches the helper.
            6 -> HttpAuthHeaderKt.a(arg as MatchResult)
            7 -> HttpCallValidatorKt.a(arg as ClientPluginBuilder)
            8 -> HttpClient.J(arg as HttpClient)
            9 -> HttpClientConfig.f(arg)
            10 -> HttpClientConfig.a(arg as HttpClientEngineConfig)
            11 -> HttpClientEngineFactory.DefaultImpls.a(arg as HttpClientEngineConfig)
            12 -> HttpClientJvmKt.a(arg as HttpClientConfig)
            13 -> HttpClientKt.b(arg as HttpClientConfig)
            14 -> HttpClientPlugin.DefaultImpls.a(arg)
            15 -> HttpPlainTextKt.a(arg as ClientPluginBuilder)
            16 -> HttpRedirectKt.a(arg as ClientPluginBuilder)
            17 -> HttpRequestKt.b(arg as URLBuilder)
            18 -> HttpRequestKt.a(arg as URLBuilder)
            19 -> HttpRequestLifecycleKt.c(arg as ClientPluginBuilder)
            20 -> HttpRequestRetryKt.a(arg as ClientPluginBuilder)
            21 -> HttpTimeoutKt.a(arg as ClientPluginBuilder)
            22 -> HttpUrlEncodedKt.a(arg as Pair<*, *>)
            23 -> {
                AppLogger2.AppLogger.error(arg as Throwable, "delete temporary file failed")
                Unit
            }
            24 -> {
                AppLogger2.AppLogger.error(arg as Throwable, "failed to create temporary file")
                Unit
            }
            25 -> {
                (arg as PendingCallback).complete(null)
                Unit
            }
            // True when the string holds at least one whitespace character: "a b" gives true,
            // while "ab" and the empty string give false. A null argument throws at the cast.
            26 -> Regex("\\s").containsMatchIn(arg as String)
            27 -> {
                AppLogger2.AppLogger.error(arg as Throwable, "Error during endConnection from billing client")
                Unit
            }
            28 -> {
                AppLogger2.AppLogger.error(arg as Throwable, "Validation of subscription token failed miserably")
                Unit
            }
            else -> {
                // Reached for caseId 29 and for any unmatched value, so an unexpected id also
                // needs a Throwable argument.
                AppLogger2.AppLogger.error(arg as Throwable, "error while initiating subscription flow")
                Unit
            }
        }
    }
}
