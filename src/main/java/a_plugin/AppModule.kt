/*
 * Populates a Koin Module with the app's definitions, one block per type: a BeanDefinition is
 * built and handed with the module to ModuleDsl.single or ModuleDsl.factory, the singleton blocks
 * call addSingleFactory when module.enabled is true, and each block is closed either by
 * ModuleDsl.named, whose result becomes the qualifier of the next definition, or by KoinDefinition
 * when the next entry is unqualified or there is none. Since each name comes out of finishing the
 * entry before it, the blocks form one chain, and their order and their name strings must be kept
 * together. Each BeanDefinition takes its scope qualifier from
 * CoreModule.ProfileScopes.qualifier() and starts with an empty list of secondary types; two
 * entries get one extra type afterwards through Bindings.bind. Named entries share a few broad
 * types such as List, String, Int and Boolean, so for those the qualifier string is the only thing
 * that tells one lookup key from another.
 */
package a_plugin

import com.evromex.android.remotemonitoring.PushNotificationService
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module

/**
 * A top-level property, so Kotlin initializes it in the static initializer of this file's facade
 * class. It is evaluated once, the first time any top-level member here is touched, and that
 * includes a call to defineModules. An exception thrown while building it would therefore surface
 * at that first use rather than at a later lookup.
 */
val appModule = a_plugin.Failures.createModule(a_plugin.MultiLambda(18))

/**
 * Registers the app's singletons, factories and named values. A call to [ModuleDsl.named]
 * finishes the previous definition and returns the qualifier used by the next one.
 */
fun defineModules(module: Module): Unit {
    // Starts the chain. The string passed here is the whole identity of the action handlers list,
    // because List::class is erased and several List entries below share that primary type. A
    // consumer must ask for List with this exact name to reach this singleton.
    val actionHandlersName = MiscUtils.nameOf("action handlers")
    // BeanDefinition arguments, in order: scope qualifier, primary type, qualifier, the function
    // that builds the instance, kind, and secondary types. Koin keys a definition by primary type,
    // qualifier and scope qualifier together, so registering another List under "action handlers"
    // in the same scope would produce the same key as this one.
    val actionHandlersFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), List::class, actionHandlersName, LambdaFactory(6), Kind.Singleton, emptyList()),
        module
    )
    // Only the registration depends on module.enabled. When the module is disabled, the definition
    // object above is still built and the following named or KoinDefinition call still runs.
    if (module.enabled) {
        module.addSingleFactory(actionHandlersFactory)
    }
    // Worked trace: this call finishes the action handlers definition and returns the qualifier
    // that the RxBroadcast definition just below uses, so the RxBroadcast singleton is reached
    // only under "app rx broadcast". This line must stay between the two blocks, because the next
    // BeanDefinition needs appRxBroadcastName to exist.
    val appRxBroadcastName = ModuleDsl.named(module, actionHandlersFactory, "app rx broadcast")

    // RxBroadcast is not a List, yet it still carries a name, so a lookup of RxBroadcast without
    // the "app rx broadcast" qualifier does not match this definition's key.
    val rxBroadcastFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), RxBroadcast::class, appRxBroadcastName, KoinModuleFunction(28, 0.toByte()), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(rxBroadcastFactory)
    }
    // The next entry is a named List, so this block must end with ModuleDsl.named rather than
    // KoinDefinition. The qualifier for the default lifecycle observers list exists only as the
    // return value of finishing the RxBroadcast entry.
    val defaultLifecycleObserversName = ModuleDsl.named(module, rxBroadcastFactory, "default lifecycle observers")

    // Second List singleton in the module. It can sit beside the action handlers list only because
    // "default lifecycle observers" and "action handlers" are different strings, which gives the
    // two definitions different keys.
    val defaultLifecycleObserversFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), List::class, defaultLifecycleObserversName, LambdaFactory(10), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(defaultLifecycleObserversFactory)
    }
    // Every definition is followed by exactly one finishing call, either ModuleDsl.named or
    // KoinDefinition. KoinDefinition is used here because the next entry, StartActionHandler, has a
    // null qualifier and needs no name.
    KoinDefinition(module, defaultLifecycleObserversFactory)

    // From here a long run of definitions passes null as the qualifier, so each is keyed by its
    // type alone within the scope named by CoreModule.ProfileScopes.qualifier(). A second unnamed
    // definition of any of these types in that scope would share its key.
    val startActionHandlerFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), StartActionHandler::class, null, LambdaFactory(22), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(startActionHandlerFactory)
    }
    KoinDefinition(module, startActionHandlerFactory)

    // DefinitionFactory3, DefinitionFactory4 and LambdaFactory all fill the same slot, the
    // function that builds the instance. Which of them is used has no effect on the lookup key,
    // which depends only on type, qualifier and scope qualifier.
    val actionStarterFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), ActionStarter::class, null, DefinitionFactory3(4), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(actionStarterFactory)
    }
    KoinDefinition(module, actionStarterFactory)

    val deepLinkHandlerFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), DeepLinkHandler::class, null, DefinitionFactory3(16), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(deepLinkHandlerFactory)
    }
    KoinDefinition(module, deepLinkHandlerFactory)

    val accessibilityEventFlowsFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), AccessibilityEventFlows::class, null, DefinitionFactory3(28), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(accessibilityEventFlowsFactory)
    }
    KoinDefinition(module, accessibilityEventFlowsFactory)

    val authenticationCoordinatorFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), AuthenticationCoordinator::class, null, DefinitionFactory4(10), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(authenticationCoordinatorFactory)
    }
    KoinDefinition(module, authenticationCoordinatorFactory)

    val syncWorkerTriggerFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), SyncWorkerTrigger::class, null, DefinitionFactory4(22), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(syncWorkerTriggerFactory)
    }
    KoinDefinition(module, syncWorkerTriggerFactory)

    val widgetStatsReporterFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), WidgetStatsReporter::class, null, DefinitionFactory4(25), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(widgetStatsReporterFactory)
    }
    KoinDefinition(module, widgetStatsReporterFactory)

    // BackgroundSyncObserver is unqualified itself, yet its block ends with ModuleDsl.named. The
    // finishing call is chosen by the entry that follows, here the default login handlers list,
    // which needs a name.
    val backgroundSyncObserverFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), BackgroundSyncObserver::class, null, LambdaFactory(17), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(backgroundSyncObserverFactory)
    }
    // Trace of the handler lists: this call finishes BackgroundSyncObserver and names the default
    // login handlers list; the next named call finishes that list and names the logout handlers
    // list; the one after names the token refresh handlers list; KoinDefinition then closes the
    // last of them.
    val defaultLoginHandlersName = ModuleDsl.named(module, backgroundSyncObserverFactory, "default login handlers")

    val defaultLoginHandlersFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), List::class, defaultLoginHandlersName, LambdaFactory(28), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(defaultLoginHandlersFactory)
    }
    val logoutHandlersName = ModuleDsl.named(module, defaultLoginHandlersFactory, "logout handlers")

    // Three List singletons in a row are told apart only by their names. Reordering these blocks
    // without moving their named calls along with them would attach each name to a different list
    // builder.
    val logoutHandlersFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), List::class, logoutHandlersName, DefinitionFactory3(9), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(logoutHandlersFactory)
    }
    val tokenRefreshHandlersName = ModuleDsl.named(module, logoutHandlersFactory, "token refresh handlers")

    val tokenRefreshHandlersFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), List::class, tokenRefreshHandlersName, DefinitionFactory3(20), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(tokenRefreshHandlersFactory)
    }
    // KoinDefinition closes the handler-list chain because SessionTokenRefresher, the next entry,
    // takes no qualifier.
    KoinDefinition(module, tokenRefreshHandlersFactory)

    val sessionTokenRefresherFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), SessionTokenRefresher::class, null, DefinitionFactory4(1), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(sessionTokenRefresherFactory)
    }
    KoinDefinition(module, sessionTokenRefresherFactory)

    val environmentUrlResolverFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), EnvironmentUrlResolver::class, null, DefinitionFactory4(12), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(environmentUrlResolverFactory)
    }
    KoinDefinition(module, environmentUrlResolverFactory)

    // ShakeDetector remains the primary type. The bind that follows adds ShakeToOpenController as
    // a secondary type of this same singleton definition, so lookups by either type reach one
    // shared instance rather than two.
    val shakeDetectorFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), ShakeDetector::class, null, DefinitionFactory4(23), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(shakeDetectorFactory)
    }
    // Bindings.bind attaches ShakeToOpenController to the definition that KoinDefinition has just
    // finished, so that definition can also be resolved under ShakeToOpenController.
    Bindings.bind(KoinDefinition(module, shakeDetectorFactory), ShakeToOpenController::class)

    // Although the variable is named for sync starting, the primary type is PluginMarker4. A
    // request for PluginMarker4 reaches this singleton directly, while a request for
    // FullSyncStarter reaches it only through the bind after this block.
    val syncStarterFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), PluginMarker4::class, null, DefinitionFactory4(26), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(syncStarterFactory)
    }
    // FullSyncStarter is attached to the PluginMarker4 definition in the same way as
    // ShakeToOpenController above.
    Bindings.bind(KoinDefinition(module, syncStarterFactory), FullSyncStarter::class)

    // ErrorReporter takes no qualifier, but the run of named String values starts right after it,
    // so its block closes with ModuleDsl.named and hands over the default base url name.
    val errorReporterFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), ErrorReporter::class, null, KoinModuleFunction(26, 0.toByte()), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(errorReporterFactory)
    }
    val defaultBaseUrlName = ModuleDsl.named(module, errorReporterFactory, "default base url")

    // First of a run of String singletons, all told apart only by their names, from "default base
    // url" through "manage subscription url". None of the String entries in this function is
    // unqualified, so a String lookup without a name matches none of them.
    val defaultBaseUrlFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), String::class, defaultBaseUrlName, KoinModuleFunction(27, 0.toByte()), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(defaultBaseUrlFactory)
    }
    // Each named call in this run takes the String factory just registered and returns the name
    // for the next String value. For example, finishing the default base url entry yields "prod
    // base url", and finishing that yields "demo base url". If two String blocks are reordered,
    // their name strings must move with them, or each value ends up under another's key.
    val prodBaseUrlName = ModuleDsl.named(module, defaultBaseUrlFactory, "prod base url")

    val prodBaseUrlFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), String::class, prodBaseUrlName, KoinModuleFunction(29, 0.toByte()), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(prodBaseUrlFactory)
    }
    val demoBaseUrlName = ModuleDsl.named(module, prodBaseUrlFactory, "demo base url")

    val demoBaseUrlFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), String::class, demoBaseUrlName, LambdaFactory(0), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(demoBaseUrlFactory)
    }
    val integrationBaseUrlName = ModuleDsl.named(module, demoBaseUrlFactory, "integration base url")

    val integrationBaseUrlFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), String::class, integrationBaseUrlName, LambdaFactory(1), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(integrationBaseUrlFactory)
    }
    val exploreDeeplinkName = ModuleDsl.named(module, integrationBaseUrlFactory, "explore deeplink")

    val exploreDeeplinkFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), String::class, exploreDeeplinkName, LambdaFactory(2), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(exploreDeeplinkFactory)
    }
    val internalUrlDeeplinkName = ModuleDsl.named(module, exploreDeeplinkFactory, "internal url deeplink")

    val internalUrlDeeplinkFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), String::class, internalUrlDeeplinkName, LambdaFactory(3), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(internalUrlDeeplinkFactory)
    }
    val createdRecipeDeeplinkName = ModuleDsl.named(module, internalUrlDeeplinkFactory, "created recipe deeplink")

    val createdRecipeDeeplinkFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), String::class, createdRecipeDeeplinkName, LambdaFactory(4), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(createdRecipeDeeplinkFactory)
    }
    val uriCustomSchemeName = ModuleDsl.named(module, createdRecipeDeeplinkFactory, "uri custom scheme")

    val uriCustomSchemeFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), String::class, uriCustomSchemeName, LambdaFactory(5), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(uriCustomSchemeFactory)
    }
    // The rmi info text format and manage subscription url strings follow the same pattern. The
    // qualifier text alone identifies each value, so renaming it here without renaming every
    // lookup leaves that lookup without a match.
    val rmiInfoTextFormatName = ModuleDsl.named(module, uriCustomSchemeFactory, "rmi info text format")

    val rmiInfoTextFormatFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), String::class, rmiInfoTextFormatName, LambdaFactory(7), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(rmiInfoTextFormatFactory)
    }
    val manageSubscriptionUrlName = ModuleDsl.named(module, rmiInfoTextFormatFactory, "manage subscription url")

    val manageSubscriptionUrlFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), String::class, manageSubscriptionUrlName, LambdaFactory(8), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(manageSubscriptionUrlFactory)
    }
    // Closes the run of String values. From here a stretch of unqualified singletons follows, and
    // each one is closed by KoinDefinition.
    KoinDefinition(module, manageSubscriptionUrlFactory)

    val forceUpdateObserverFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), ForceUpdateObserver::class, null, LambdaFactory(9), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(forceUpdateObserverFactory)
    }
    KoinDefinition(module, forceUpdateObserverFactory)

    val forceUpdateCheckerFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), ForceUpdateChecker::class, null, LambdaFactory(11), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(forceUpdateCheckerFactory)
    }
    KoinDefinition(module, forceUpdateCheckerFactory)

    val localNotificationsProviderFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), LocalNotificationsProvider2::class, null, LambdaFactory(12), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(localNotificationsProviderFactory)
    }
    KoinDefinition(module, localNotificationsProviderFactory)

    val createLocalNotificationsUseCaseFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), CreateLocalNotificationsUseCase::class, null, LambdaFactory(13), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(createLocalNotificationsUseCaseFactory)
    }
    KoinDefinition(module, createLocalNotificationsUseCaseFactory)

    val notificationCenterRepositoryHolderFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), NotificationCenterRepositoryHolder::class, null, LambdaFactory(14), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(notificationCenterRepositoryHolderFactory)
    }
    KoinDefinition(module, notificationCenterRepositoryHolderFactory)

    val notificationCenterUseCaseFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), NotificationCenterUseCase::class, null, LambdaFactory(15), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(notificationCenterUseCaseFactory)
    }
    KoinDefinition(module, notificationCenterUseCaseFactory)

    val apiRetryObserverFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), ApiRetryObserver::class, null, LambdaFactory(16), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(apiRetryObserverFactory)
    }
    KoinDefinition(module, apiRetryObserverFactory)

    val repositoryNameProviderFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), RepositoryNameProvider::class, null, LambdaFactory(18), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(repositoryNameProviderFactory)
    }
    KoinDefinition(module, repositoryNameProviderFactory)

    val localeKeyValueRepositoryFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), LocaleKeyValueRepository::class, null, LambdaFactory(19), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(localeKeyValueRepositoryFactory)
    }
    KoinDefinition(module, localeKeyValueRepositoryFactory)

    val remoteConfigLifecycleObserverFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), RemoteConfigLifecycleObserver::class, null, LambdaFactory(20), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(remoteConfigLifecycleObserverFactory)
    }
    KoinDefinition(module, remoteConfigLifecycleObserverFactory)

    val widgetRefreshObserverFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), WidgetRefreshObserver::class, null, LambdaFactory(21), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(widgetRefreshObserverFactory)
    }
    KoinDefinition(module, widgetRefreshObserverFactory)

    // The primary type is UpdateRemoteConfigExperimentUseCase, not a repository holder as the
    // variable suggests. Lookups must ask for UpdateRemoteConfigExperimentUseCase to reach this
    // singleton.
    val repositoryHolderFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), UpdateRemoteConfigExperimentUseCase::class, null, LambdaFactory(23), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(repositoryHolderFactory)
    }
    KoinDefinition(module, repositoryHolderFactory)

    val experimentConfigHolderFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), ExperimentConfigHolder::class, null, LambdaFactory(24), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(experimentConfigHolderFactory)
    }
    KoinDefinition(module, experimentConfigHolderFactory)

    val remoteConfigExperimentObserverFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), RemoteConfigExperimentObserver::class, null, LambdaFactory(25), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(remoteConfigExperimentObserverFactory)
    }
    KoinDefinition(module, remoteConfigExperimentObserverFactory)

    val recommenderNotificationInitializerFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), RecommenderNotificationInitializer::class, null, LambdaFactory(26), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(recommenderNotificationInitializerFactory)
    }
    KoinDefinition(module, recommenderNotificationInitializerFactory)

    val googleAnalyticsLifecycleObserverFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), GoogleAnalyticsLifecycleObserver::class, null, LambdaFactory(27), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(googleAnalyticsLifecycleObserverFactory)
    }
    KoinDefinition(module, googleAnalyticsLifecycleObserverFactory)

    val toggleObserverFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), ToggleObserver::class, null, LambdaFactory(29), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(toggleObserverFactory)
    }
    KoinDefinition(module, toggleObserverFactory)

    val foregroundPermissionObserverFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), ForegroundPermissionObserver::class, null, DefinitionFactory3(0), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(foregroundPermissionObserverFactory)
    }
    KoinDefinition(module, foregroundPermissionObserverFactory)

    val opaqueMarkerFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), OpaqueMarkerB::class, null, DefinitionFactory3(1), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(opaqueMarkerFactory)
    }
    KoinDefinition(module, opaqueMarkerFactory)

    val sessionRepositoryFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), SessionRepository::class, null, DefinitionFactory3(2), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(sessionRepositoryFactory)
    }
    KoinDefinition(module, sessionRepositoryFactory)

    val userSettingsRepositoryFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), UserSettingsRepository::class, null, DefinitionFactory3(3), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(userSettingsRepositoryFactory)
    }
    KoinDefinition(module, userSettingsRepositoryFactory)

    val recipeSyncSchedulerFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), RecipeSyncScheduler::class, null, DefinitionFactory3(5), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(recipeSyncSchedulerFactory)
    }
    KoinDefinition(module, recipeSyncSchedulerFactory)

    val whatsNewProviderFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), WhatsNewProvider::class, null, DefinitionFactory3(6), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(whatsNewProviderFactory)
    }
    // WhatsNewProvider is unqualified, but the named Int that follows needs a name, so this block
    // ends with ModuleDsl.named.
    val whatsNewResourceArrayName = ModuleDsl.named(module, whatsNewProviderFactory, "whats new resource array")

    // Int::class keys a singleton Int under "whats new resource array". An Int lookup must pass
    // this exact string, because no Int in this function is registered without a name.
    val whatsNewResourceArrayFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), Int::class, whatsNewResourceArrayName, DefinitionFactory3(7), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(whatsNewResourceArrayFactory)
    }
    KoinDefinition(module, whatsNewResourceArrayFactory)

    // Kind.Factory means Koin builds a new instance on every lookup instead of caching one. These
    // factory blocks go through ModuleDsl.factory and have no module.enabled check and no
    // addSingleFactory call, so nothing in this function ties them to that flag.
    val latestRecipeWidgetPresenterFactory = ModuleDsl.factory(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), LatestRecipeWidgetPresenter::class, null, DefinitionFactory3(8), Kind.Factory, emptyList()),
        module
    )
    KoinDefinition(module, latestRecipeWidgetPresenterFactory)

    // Same arrangement for ResetWidgetPresenter. Two consecutive lookups yield two distinct
    // presenter objects, so state kept in one is not seen by the other.
    val resetWidgetPresenterFactory = ModuleDsl.factory(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), ResetWidgetPresenter::class, null, DefinitionFactory3(10), Kind.Factory, emptyList()),
        module
    )
    KoinDefinition(module, resetWidgetPresenterFactory)

    // This qualifier comes from MiscUtils.nameOf rather than ModuleDsl.named because the previous
    // definition, ResetWidgetPresenter, was already finished by KoinDefinition. That leaves no open
    // definition for named to finish.
    val defaultVersionNameName = MiscUtils.nameOf("default version name")
    val defaultVersionNameFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), String::class, defaultVersionNameName, DefinitionFactory3(11), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(defaultVersionNameFactory)
    }
    // Finishes the default version name String and names the Boolean singleton that follows. As
    // with the Int above, a Boolean lookup needs this exact name to match.
    val isInternationalFlavorName = ModuleDsl.named(module, defaultVersionNameFactory, "is international flavor")

    val isInternationalFlavorFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), Boolean::class, isInternationalFlavorName, DefinitionFactory3(12), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(isInternationalFlavorFactory)
    }
    KoinDefinition(module, isInternationalFlavorFactory)

    val localizationRepositoryFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), LocalizationRepository::class, null, DefinitionFactory3(13), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(localizationRepositoryFactory)
    }
    KoinDefinition(module, localizationRepositoryFactory)

    val languageProviderFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), LanguageProvider::class, null, DefinitionFactory3(14), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(languageProviderFactory)
    }
    KoinDefinition(module, languageProviderFactory)

    val languageObserverFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), LanguageObserver::class, null, DefinitionFactory3(15), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(languageObserverFactory)
    }
    KoinDefinition(module, languageObserverFactory)

    val searchHistoryRepositoryFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), SearchHistoryRepository::class, null, DefinitionFactory3(17), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(searchHistoryRepositoryFactory)
    }
    KoinDefinition(module, searchHistoryRepositoryFactory)

    val connectivityMonitorFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), ConnectivityMonitor::class, null, DefinitionFactory3(18), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(connectivityMonitorFactory)
    }
    KoinDefinition(module, connectivityMonitorFactory)

    val localeMigrationHelperFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), LocaleMigrationHelper::class, null, DefinitionFactory3(19), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(localeMigrationHelperFactory)
    }
    KoinDefinition(module, localeMigrationHelperFactory)

    val customerRecipeRepositoryFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), CustomerRecipeRepository::class, null, DefinitionFactory3(21), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(customerRecipeRepositoryFactory)
    }
    // Lookups must pass this string exactly as written, since the name is compared as a whole.
    // CustomerRecipeRepository itself stays unqualified and only hands the name to the String
    // value below.
    val recipeSourceValueName = ModuleDsl.named(module, customerRecipeRepositoryFactory, "customer recipe recipe source value")

    val recipeSourceValueFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), String::class, recipeSourceValueName, DefinitionFactory3(22), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(recipeSourceValueFactory)
    }
    KoinDefinition(module, recipeSourceValueFactory)

    val cookingSessionStoreFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), CookingSessionStore::class, null, DefinitionFactory3(23), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(cookingSessionStoreFactory)
    }
    KoinDefinition(module, cookingSessionStoreFactory)

    val cookingSessionObserverFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), CookingSessionObserver::class, null, DefinitionFactory3(24), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(cookingSessionObserverFactory)
    }
    KoinDefinition(module, cookingSessionObserverFactory)

    val recommendationRepositoryFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), RecommendationRepository::class, null, DefinitionFactory3(25), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(recommendationRepositoryFactory)
    }
    KoinDefinition(module, recommendationRepositoryFactory)

    val recommenderNotifierFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), RecommenderNotifier::class, null, DefinitionFactory3(26), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(recommenderNotifierFactory)
    }
    KoinDefinition(module, recommenderNotifierFactory)

    val recommenderSettingsStoreFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), RecommenderSettingsStore::class, null, DefinitionFactory3(27), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(recommenderSettingsStoreFactory)
    }
    KoinDefinition(module, recommenderSettingsStoreFactory)

    val analyticsTrackerFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), AnalyticsTracker::class, null, DefinitionFactory3(29), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(analyticsTrackerFactory)
    }
    KoinDefinition(module, analyticsTrackerFactory)

    val deviceInfoProviderFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), DeviceInfoProvider::class, null, DefinitionFactory4(0), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(deviceInfoProviderFactory)
    }
    KoinDefinition(module, deviceInfoProviderFactory)

    val consentRepositoryFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), ConsentRepository::class, null, DefinitionFactory4(2), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(consentRepositoryFactory)
    }
    KoinDefinition(module, consentRepositoryFactory)

    val consentObserverFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), ConsentObserver::class, null, DefinitionFactory4(3), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(consentObserverFactory)
    }
    KoinDefinition(module, consentObserverFactory)

    val scheduleRepositoryFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), ScheduleRepository::class, null, DefinitionFactory4(4), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(scheduleRepositoryFactory)
    }
    KoinDefinition(module, scheduleRepositoryFactory)

    val schedulePlannerFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), SchedulePlanner::class, null, DefinitionFactory4(5), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(schedulePlannerFactory)
    }
    KoinDefinition(module, schedulePlannerFactory)

    val inAppMessageRepositoryFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), InAppMessageRepository::class, null, DefinitionFactory4(6), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(inAppMessageRepositoryFactory)
    }
    KoinDefinition(module, inAppMessageRepositoryFactory)

    val scheduleSyncObserverFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), ScheduleSyncObserver::class, null, DefinitionFactory4(7), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(scheduleSyncObserverFactory)
    }
    KoinDefinition(module, scheduleSyncObserverFactory)

    val scheduleReminderObserverFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), ScheduleReminderObserver::class, null, DefinitionFactory4(8), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(scheduleReminderObserverFactory)
    }
    KoinDefinition(module, scheduleReminderObserverFactory)

    val scheduleCleanupObserverFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), ScheduleCleanupObserver::class, null, DefinitionFactory4(9), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(scheduleCleanupObserverFactory)
    }
    KoinDefinition(module, scheduleCleanupObserverFactory)

    val consentManagerFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), ConsentManager::class, null, DefinitionFactory4(11), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(consentManagerFactory)
    }
    KoinDefinition(module, consentManagerFactory)

    val userProfileRepositoryFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), UserProfileRepository::class, null, DefinitionFactory4(13), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(userProfileRepositoryFactory)
    }
    // UserProfileRepository is unqualified, yet it hands the application lifecycle observers name
    // to the List below. This list and the earlier "default lifecycle observers" list have
    // separate keys because their strings differ.
    val applicationLifecycleObserversName = ModuleDsl.named(module, userProfileRepositoryFactory, "application lifecycle observers")

    val applicationLifecycleObserversFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), List::class, applicationLifecycleObserversName, DefinitionFactory4(14), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(applicationLifecycleObserversFactory)
    }
    // Finishes the application lifecycle observers list and names the login handlers list. "login
    // handlers" and "default login handlers" are different strings, so the two List singletons
    // exist side by side, and a lookup for one never returns the other.
    val loginHandlersName = ModuleDsl.named(module, applicationLifecycleObserversFactory, "login handlers")

    val loginHandlersFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), List::class, loginHandlersName, DefinitionFactory4(15), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(loginHandlersFactory)
    }
    // KoinDefinition closes this second handler chain, since CrashReporter comes next without a
    // qualifier.
    KoinDefinition(module, loginHandlersFactory)

    val crashReporterFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), CrashReporter::class, null, DefinitionFactory4(16), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(crashReporterFactory)
    }
    KoinDefinition(module, crashReporterFactory)

    val pushTokenRepositoryFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), PushTokenRepository::class, null, DefinitionFactory4(17), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(pushTokenRepositoryFactory)
    }
    KoinDefinition(module, pushTokenRepositoryFactory)

    val pushTokenObserverFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), PushTokenObserver::class, null, DefinitionFactory4(18), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(pushTokenObserverFactory)
    }
    KoinDefinition(module, pushTokenObserverFactory)

    val imageLoaderFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), ImageLoader::class, null, DefinitionFactory4(19), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(imageLoaderFactory)
    }
    KoinDefinition(module, imageLoaderFactory)

    // PushNotificationService comes from an imported package outside a_plugin. It is registered
    // the same way as the local types, as an unqualified singleton in the same scope.
    val pushNotificationServiceFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), PushNotificationService::class, null, DefinitionFactory4(20), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(pushNotificationServiceFactory)
    }
    KoinDefinition(module, pushNotificationServiceFactory)

    // FirebaseAnalytics is a library type. Registering it here as a singleton means every consumer
    // that resolves FirebaseAnalytics through this scope gets the one instance its builder
    // returns.
    val firebaseAnalyticsFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), FirebaseAnalytics::class, null, DefinitionFactory4(21), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(firebaseAnalyticsFactory)
    }
    KoinDefinition(module, firebaseAnalyticsFactory)

    // Last definition in the chain. Its block ends with KoinDefinition because no entry follows
    // that would need a name, and the returned object is not kept.
    val scheduleNotifierFactory = ModuleDsl.single(
        BeanDefinition(CoreModule.ProfileScopes.qualifier(), ScheduleNotifier::class, null, DefinitionFactory4(24), Kind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(scheduleNotifierFactory)
    }
    KoinDefinition(module, scheduleNotifierFactory)

    // Everything this function produces lies in the calls made on module. The explicit Unit adds
    // nothing beyond the declared return type.
    return Unit
}
