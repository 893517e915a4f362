/*
 * Registers the app's network singletons with Koin in one builder pass: client configs, Retrofit
 * instances, HTTP sources, headers, user agent values, interceptors, an image loader, a call
 * adapter factory, an error mapper and a session store. Every definition shares the default scope
 * qualifier and the Singleton kind, and is added through defineBean on the same builder. Types
 * bound twice are told apart by named qualifiers, each built with namedQualifier just before the
 * definition that takes it. The OptIn covers the internal Koin definition API used directly here.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.evromex.android.koin

import a_plugin.ApiErrorMapper
import a_plugin.AuthClientConfig
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.KoinDefinition
import a_plugin.CallAdapterFactory
import a_plugin.CoreModule
import a_plugin.DefaultHeadersProvider
import org.koin.core.definition.Kind
import a_plugin.HeadersInterceptor
import a_plugin.ImageLoader
import a_plugin.ModuleBuilder
import a_plugin.ModuleDefinitionLambda
import a_plugin.OkHttpSource
import a_plugin.RetryInterceptor
import a_plugin.SessionStore
import a_plugin.ThermoConfig
import a_plugin.UserAgent
import a_plugin.UserAgentDefaults
import a_plugin.UserAgentPrefix
import a_plugin.defineBean
import a_plugin.enabled
import a_plugin.namedQualifier
import com.squareup.moshi.d
import retrofit2.Retrofit

/**
 * Registers the network singletons in one pass. Each is created when the container starts only
 * when the module is created at start; otherwise on first use.
 */
class NetworkModuleDefinition : Function1<ModuleBuilder, Unit> {
    /**
     * Builds each BeanDefinition from the scope qualifier, the bound class, an optional name, its
     * factory, the kind and no secondary types, then registers it; the flag read below decides,
     * per definition, whether it is also queued for eager creation.
     */
    override fun invoke(moduleBuilder: ModuleBuilder) {
        // Read once, so all definitions in this pass follow the same flag.
        val enabled = moduleBuilder.enabled
        // dsl and scope2 refer to the same builder: defineBean receives it as the target, and
        // prepareForCreationAtStart and namedQualifier are called on it.
        val dsl = moduleBuilder
        val scope2 = dsl
        val qualifier = CoreModule.defaultQualifier
        // Singleton kind means each definition yields one shared instance per container, not a new
        // one per lookup.
        val definitionKind = Kind.Singleton
        val singleDefinition =
            defineBean(BeanDefinition(qualifier, d::class, null, ModuleDefinitionLambda(9), definitionKind, emptyList()), scope2)
        // The same check follows each of the seventeen definitions, so with the flag off none of
        // them is created eagerly.
        if (enabled) {
            dsl.prepareForCreationAtStart(singleDefinition)
        }
        KoinDefinition(dsl, singleDefinition)
        val singleDefinition2 =
            defineBean(BeanDefinition(qualifier, ThermoConfig::class, null, ModuleDefinitionLambda(15), definitionKind, emptyList()), scope2)
        if (enabled) {
            dsl.prepareForCreationAtStart(singleDefinition2)
        }
        // namedQualifier takes the builder and the definition just registered; its result names
        // the next definition, here the first of two AuthClientConfig bindings, "auth client" and
        // then "non auth client". Without distinct names both AuthClientConfig definitions would
        // share one type and qualifier key.
        val namedQualifier1 = namedQualifier(dsl, singleDefinition2, "auth client")
        val singleDefinition3 =
            defineBean(BeanDefinition(qualifier, AuthClientConfig::class, namedQualifier1, ModuleDefinitionLambda(16), definitionKind, emptyList()), scope2)
        if (enabled) {
            dsl.prepareForCreationAtStart(singleDefinition3)
        }
        val namedQualifier2 = namedQualifier(dsl, singleDefinition3, "non auth client")
        val singleDefinition4 =
            defineBean(BeanDefinition(qualifier, AuthClientConfig::class, namedQualifier2, ModuleDefinitionLambda(17), definitionKind, emptyList()), scope2)
        if (enabled) {
            dsl.prepareForCreationAtStart(singleDefinition4)
        }
        // Retrofit gets two bindings in the same order as AuthClientConfig: this one named from
        // "auth client", the next from "non auth client", so a Retrofit lookup must supply one of
        // those names.
        val namedQualifier3 = namedQualifier(dsl, singleDefinition4, "auth client")
        val singleDefinition5 =
            defineBean(BeanDefinition(qualifier, Retrofit::class, namedQualifier3, ModuleDefinitionLambda(3), definitionKind, emptyList()), scope2)
        if (enabled) {
            dsl.prepareForCreationAtStart(singleDefinition5)
        }
        val namedQualifier4 = namedQualifier(dsl, singleDefinition5, "non auth client")
        val singleDefinition6 =
            defineBean(BeanDefinition(qualifier, Retrofit::class, namedQualifier4, ModuleDefinitionLambda(4), definitionKind, emptyList()), scope2)
        if (enabled) {
            dsl.prepareForCreationAtStart(singleDefinition6)
        }
        KoinDefinition(dsl, singleDefinition6)
        val singleDefinition7 =
            defineBean(BeanDefinition(qualifier, DefaultHeadersProvider::class, null, ModuleDefinitionLambda(5), definitionKind, emptyList()), scope2)
        if (enabled) {
            dsl.prepareForCreationAtStart(singleDefinition7)
        }
        val namedQualifier5 = namedQualifier(dsl, singleDefinition7, "user agent evromex app")
        // The user agent factory is written inline rather than through ModuleDefinitionLambda; it
        // wraps UserAgentDefaults.USER_AGENT, and because it is named, a lookup must ask for it by
        // that name.
        val singleDefinition8 =
            defineBean(
                BeanDefinition(
                    qualifier,
                    UserAgent::class,
                    namedQualifier5,
                    { UserAgent(UserAgentDefaults.USER_AGENT) },
                    definitionKind,
                    emptyList(),
                ),
                scope2,
            )
        if (enabled) {
            dsl.prepareForCreationAtStart(singleDefinition8)
        }
        val namedQualifier6 = namedQualifier(dsl, singleDefinition8, "user agent prefix evromex app")
        // The prefix factory returns a UserAgentPrefix holding the fixed text "nwot-mobile", named
        // so it is resolved separately from the user agent above.
        val singleDefinition9 =
            defineBean(
                BeanDefinition(
                    qualifier,
                    UserAgentPrefix::class,
                    namedQualifier6,
                    {
                        UserAgentDefaults.USER_AGENT
                        UserAgentPrefix("nwot-mobile")
                    },
                    definitionKind,
                    emptyList(),
                ),
                scope2,
            )
        if (enabled) {
            dsl.prepareForCreationAtStart(singleDefinition9)
        }
        KoinDefinition(dsl, singleDefinition9)
        // HeadersInterceptor and RetryInterceptor are unnamed singletons, each resolved by type
        // alone.
        val singleDefinition10 =
            defineBean(BeanDefinition(qualifier, HeadersInterceptor::class, null, ModuleDefinitionLambda(6), definitionKind, emptyList()), scope2)
        if (enabled) {
            dsl.prepareForCreationAtStart(singleDefinition10)
        }
        KoinDefinition(dsl, singleDefinition10)
        val singleDefinition11 =
            defineBean(BeanDefinition(qualifier, RetryInterceptor::class, null, ModuleDefinitionLambda(7), definitionKind, emptyList()), scope2)
        if (enabled) {
            dsl.prepareForCreationAtStart(singleDefinition11)
        }
        KoinDefinition(dsl, singleDefinition11)
        val singleDefinition12 =
            defineBean(BeanDefinition(qualifier, ImageLoader::class, null, ModuleDefinitionLambda(8), definitionKind, emptyList()), scope2)
        if (enabled) {
            dsl.prepareForCreationAtStart(singleDefinition12)
        }
        KoinDefinition(dsl, singleDefinition12)
        val singleDefinition13 =
            defineBean(BeanDefinition(qualifier, CallAdapterFactory::class, null, ModuleDefinitionLambda(10), definitionKind, emptyList()), scope2)
        if (enabled) {
            dsl.prepareForCreationAtStart(singleDefinition13)
        }
        KoinDefinition(dsl, singleDefinition13)
        val singleDefinition14 =
            defineBean(BeanDefinition(qualifier, ApiErrorMapper::class, null, ModuleDefinitionLambda(11), definitionKind, emptyList()), scope2)
        if (enabled) {
            dsl.prepareForCreationAtStart(singleDefinition14)
        }
        // The OkHttpSource pair is named in the opposite order: "non auth client" for the first
        // definition and "auth client" for the one after it, so each factory is tied to its name
        // rather than to its position.
        val namedQualifier7 = namedQualifier(dsl, singleDefinition14, "non auth client")
        val singleDefinition15 =
            defineBean(BeanDefinition(qualifier, OkHttpSource::class, namedQualifier7, ModuleDefinitionLambda(12), definitionKind, emptyList()), scope2)
        if (enabled) {
            dsl.prepareForCreationAtStart(singleDefinition15)
        }
        val namedQualifier8 = namedQualifier(dsl, singleDefinition15, "auth client")
        val singleDefinition16 =
            defineBean(BeanDefinition(qualifier, OkHttpSource::class, namedQualifier8, ModuleDefinitionLambda(13), definitionKind, emptyList()), scope2)
        if (enabled) {
            dsl.prepareForCreationAtStart(singleDefinition16)
        }
        KoinDefinition(dsl, singleDefinition16)
        // SessionStore is the last definition; it is unnamed, so one instance serves every lookup
        // by its type.
        val singleDefinition17 =
            defineBean(BeanDefinition(qualifier, SessionStore::class, null, ModuleDefinitionLambda(14), definitionKind, emptyList()), scope2)
        if (enabled) {
            dsl.prepareForCreationAtStart(singleDefinition17)
        }
        KoinDefinition(dsl, singleDefinition17)
    }
}
