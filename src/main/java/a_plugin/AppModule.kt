package a_plugin

import com.evromex.android.remotemonitoring.PushNotificationService
import com.google.firebase.analytics.FirebaseAnalytics

val appModule = a_plugin.Failures.createModule(a_plugin.MultiLambda(18))

/**
 * Registers the app's singletons, factories and named values. A call to [ModuleDsl.named]
 * finishes the previous definition and returns the qualifier used by the next one.
 */
fun defineModules(module: ModuleGraph): Unit {
    // The first qualifier is made with MiscUtils.nameOf because there is no earlier definition for
    // ModuleDsl.named to finish.
    val actionHandlersName = MiscUtils.nameOf("action handlers")
    // Every definition in this function uses the same scope qualifier from
    // CoreModule.ProfileScopes and an empty list as its last argument. No factory class receives
    // the same integer twice; LambdaFactory and DefinitionFactory3 each use 0 through 29 exactly
    // once.
    val actionHandlersFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), List::class, actionHandlersName, LambdaFactory(6), DefinitionKind.Singleton, emptyList()),
        module
    )
    // Only the registration depends on module.enabled. When the module is disabled, the definition
    // object above is still built and the following named or SingleBinding call still runs.
    if (module.enabled) {
        module.addSingleFactory(actionHandlersFactory)
    }
    // The name given here qualifies the next definition (RxBroadcast), not actionHandlersFactory.
    // That factory is passed in only so this call can finish it. Moving or deleting a block
    // therefore shifts which definition each name lands on.
    val appRxBroadcastName = ModuleDsl.named(module, actionHandlersFactory, "app rx broadcast")

    val rxBroadcastFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), RxBroadcast::class, appRxBroadcastName, KoinModuleFunction(28, 0.toByte()), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(rxBroadcastFactory)
    }
    val defaultLifecycleObserversName = ModuleDsl.named(module, rxBroadcastFactory, "default lifecycle observers")

    // Several List singletons are registered in this function, and the qualifier string is the
    // only thing separating them. Each name must stay unique and be requested with exactly the
    // same text.
    val defaultLifecycleObserversFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), List::class, defaultLifecycleObserversName, LambdaFactory(10), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(defaultLifecycleObserversFactory)
    }
    // Every definition is followed by exactly one finishing call, either ModuleDsl.named or
    // SingleBinding. SingleBinding is used here because the next entry, StartActionHandler, has a
    // null qualifier and needs no name.
    SingleBinding(module, defaultLifecycleObserversFactory)

    val startActionHandlerFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), StartActionHandler::class, null, LambdaFactory(22), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(startActionHandlerFactory)
    }
    SingleBinding(module, startActionHandlerFactory)

    val actionStarterFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), ActionStarter::class, null, DefinitionFactory3(4), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(actionStarterFactory)
    }
    SingleBinding(module, actionStarterFactory)

    val deepLinkHandlerFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), DeepLinkHandler::class, null, DefinitionFactory3(16), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(deepLinkHandlerFactory)
    }
    SingleBinding(module, deepLinkHandlerFactory)

    val accessibilityEventFlowsFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), AccessibilityEventFlows::class, null, DefinitionFactory3(28), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(accessibilityEventFlowsFactory)
    }
    SingleBinding(module, accessibilityEventFlowsFactory)

    val authenticationCoordinatorFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), AuthenticationCoordinator::class, null, DefinitionFactory4(10), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(authenticationCoordinatorFactory)
    }
    SingleBinding(module, authenticationCoordinatorFactory)

    val syncWorkerTriggerFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), SyncWorkerTrigger::class, null, DefinitionFactory4(22), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(syncWorkerTriggerFactory)
    }
    SingleBinding(module, syncWorkerTriggerFactory)

    val widgetStatsReporterFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), WidgetStatsReporter::class, null, DefinitionFactory4(25), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(widgetStatsReporterFactory)
    }
    SingleBinding(module, widgetStatsReporterFactory)

    val backgroundSyncObserverFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), BackgroundSyncObserver::class, null, LambdaFactory(17), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(backgroundSyncObserverFactory)
    }
    // BackgroundSyncObserver itself stays unqualified. This name belongs to the List defined next.
    val defaultLoginHandlersName = ModuleDsl.named(module, backgroundSyncObserverFactory, "default login handlers")

    val defaultLoginHandlersFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), List::class, defaultLoginHandlersName, LambdaFactory(28), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(defaultLoginHandlersFactory)
    }
    // This finishes "default login handlers" and names the next List. The three handler lists here
    // are linked one to the next, in the same way as the String chain further down.
    val logoutHandlersName = ModuleDsl.named(module, defaultLoginHandlersFactory, "logout handlers")

    val logoutHandlersFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), List::class, logoutHandlersName, DefinitionFactory3(9), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(logoutHandlersFactory)
    }
    val tokenRefreshHandlersName = ModuleDsl.named(module, logoutHandlersFactory, "token refresh handlers")

    val tokenRefreshHandlersFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), List::class, tokenRefreshHandlersName, DefinitionFactory3(20), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(tokenRefreshHandlersFactory)
    }
    // SingleBinding closes the handler-list chain because SessionTokenRefresher, the next entry,
    // takes no qualifier.
    SingleBinding(module, tokenRefreshHandlersFactory)

    val sessionTokenRefresherFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), SessionTokenRefresher::class, null, DefinitionFactory4(1), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(sessionTokenRefresherFactory)
    }
    SingleBinding(module, sessionTokenRefresherFactory)

    val environmentUrlResolverFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), EnvironmentUrlResolver::class, null, DefinitionFactory4(12), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(environmentUrlResolverFactory)
    }
    SingleBinding(module, environmentUrlResolverFactory)

    val shakeDetectorFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), ShakeDetector::class, null, DefinitionFactory4(23), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(shakeDetectorFactory)
    }
    // Bindings.bind attaches ShakeToOpenController to the definition that SingleBinding has just
    // finished, so that definition can also be resolved under ShakeToOpenController.
    Bindings.bind(SingleBinding(module, shakeDetectorFactory), ShakeToOpenController::class)

    val syncStarterFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), PluginMarker4::class, null, DefinitionFactory4(26), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(syncStarterFactory)
    }
    // FullSyncStarter is attached to the PluginMarker4 definition in the same way as
    // ShakeToOpenController above.
    Bindings.bind(SingleBinding(module, syncStarterFactory), FullSyncStarter::class)

    val errorReporterFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), ErrorReporter::class, null, KoinModuleFunction(26, 0.toByte()), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(errorReporterFactory)
    }
    // ErrorReporter stays unqualified. From here a chain of String singletons starts and runs to
    // "manage subscription url". Each named call finishes one entry and names the next, so
    // removing an entry means passing its predecessor's factory to the following named call.
    val defaultBaseUrlName = ModuleDsl.named(module, errorReporterFactory, "default base url")

    // All entries in this chain share String::class, so lookup relies on the qualifier alone. Two
    // entries given the same name could no longer be told apart.
    val defaultBaseUrlFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), String::class, defaultBaseUrlName, KoinModuleFunction(27, 0.toByte()), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(defaultBaseUrlFactory)
    }
    val prodBaseUrlName = ModuleDsl.named(module, defaultBaseUrlFactory, "prod base url")

    val prodBaseUrlFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), String::class, prodBaseUrlName, KoinModuleFunction(29, 0.toByte()), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(prodBaseUrlFactory)
    }
    val demoBaseUrlName = ModuleDsl.named(module, prodBaseUrlFactory, "demo base url")

    val demoBaseUrlFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), String::class, demoBaseUrlName, LambdaFactory(0), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(demoBaseUrlFactory)
    }
    val integrationBaseUrlName = ModuleDsl.named(module, demoBaseUrlFactory, "integration base url")

    val integrationBaseUrlFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), String::class, integrationBaseUrlName, LambdaFactory(1), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(integrationBaseUrlFactory)
    }
    val exploreDeeplinkName = ModuleDsl.named(module, integrationBaseUrlFactory, "explore deeplink")

    val exploreDeeplinkFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), String::class, exploreDeeplinkName, LambdaFactory(2), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(exploreDeeplinkFactory)
    }
    val internalUrlDeeplinkName = ModuleDsl.named(module, exploreDeeplinkFactory, "internal url deeplink")

    val internalUrlDeeplinkFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), String::class, internalUrlDeeplinkName, LambdaFactory(3), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(internalUrlDeeplinkFactory)
    }
    val createdRecipeDeeplinkName = ModuleDsl.named(module, internalUrlDeeplinkFactory, "created recipe deeplink")

    val createdRecipeDeeplinkFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), String::class, createdRecipeDeeplinkName, LambdaFactory(4), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(createdRecipeDeeplinkFactory)
    }
    val uriCustomSchemeName = ModuleDsl.named(module, createdRecipeDeeplinkFactory, "uri custom scheme")

    val uriCustomSchemeFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), String::class, uriCustomSchemeName, LambdaFactory(5), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(uriCustomSchemeFactory)
    }
    val rmiInfoTextFormatName = ModuleDsl.named(module, uriCustomSchemeFactory, "rmi info text format")

    val rmiInfoTextFormatFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), String::class, rmiInfoTextFormatName, LambdaFactory(7), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(rmiInfoTextFormatFactory)
    }
    val manageSubscriptionUrlName = ModuleDsl.named(module, rmiInfoTextFormatFactory, "manage subscription url")

    val manageSubscriptionUrlFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), String::class, manageSubscriptionUrlName, LambdaFactory(8), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(manageSubscriptionUrlFactory)
    }
    // The String chain ends here, since ForceUpdateObserver takes no qualifier.
    SingleBinding(module, manageSubscriptionUrlFactory)

    val forceUpdateObserverFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), ForceUpdateObserver::class, null, LambdaFactory(9), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(forceUpdateObserverFactory)
    }
    SingleBinding(module, forceUpdateObserverFactory)

    val forceUpdateCheckerFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), ForceUpdateChecker::class, null, LambdaFactory(11), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(forceUpdateCheckerFactory)
    }
    SingleBinding(module, forceUpdateCheckerFactory)

    val localNotificationsProviderFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), LocalNotificationsProvider2::class, null, LambdaFactory(12), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(localNotificationsProviderFactory)
    }
    SingleBinding(module, localNotificationsProviderFactory)

    val createLocalNotificationsUseCaseFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), CreateLocalNotificationsUseCase::class, null, LambdaFactory(13), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(createLocalNotificationsUseCaseFactory)
    }
    SingleBinding(module, createLocalNotificationsUseCaseFactory)

    val notificationCenterRepositoryHolderFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), NotificationCenterRepositoryHolder::class, null, LambdaFactory(14), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(notificationCenterRepositoryHolderFactory)
    }
    SingleBinding(module, notificationCenterRepositoryHolderFactory)

    val notificationCenterUseCaseFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), NotificationCenterUseCase::class, null, LambdaFactory(15), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(notificationCenterUseCaseFactory)
    }
    SingleBinding(module, notificationCenterUseCaseFactory)

    val apiRetryObserverFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), ApiRetryObserver::class, null, LambdaFactory(16), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(apiRetryObserverFactory)
    }
    SingleBinding(module, apiRetryObserverFactory)

    val repositoryNameProviderFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), RepositoryNameProvider::class, null, LambdaFactory(18), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(repositoryNameProviderFactory)
    }
    SingleBinding(module, repositoryNameProviderFactory)

    val localeKeyValueRepositoryFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), LocaleKeyValueRepository::class, null, LambdaFactory(19), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(localeKeyValueRepositoryFactory)
    }
    SingleBinding(module, localeKeyValueRepositoryFactory)

    val remoteConfigLifecycleObserverFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), RemoteConfigLifecycleObserver::class, null, LambdaFactory(20), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(remoteConfigLifecycleObserverFactory)
    }
    SingleBinding(module, remoteConfigLifecycleObserverFactory)

    val widgetRefreshObserverFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), WidgetRefreshObserver::class, null, LambdaFactory(21), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(widgetRefreshObserverFactory)
    }
    SingleBinding(module, widgetRefreshObserverFactory)

    val repositoryHolderFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), RepositoryHolder9::class, null, LambdaFactory(23), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(repositoryHolderFactory)
    }
    SingleBinding(module, repositoryHolderFactory)

    val experimentConfigHolderFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), ExperimentConfigHolder::class, null, LambdaFactory(24), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(experimentConfigHolderFactory)
    }
    SingleBinding(module, experimentConfigHolderFactory)

    val remoteConfigExperimentObserverFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), RemoteConfigExperimentObserver::class, null, LambdaFactory(25), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(remoteConfigExperimentObserverFactory)
    }
    SingleBinding(module, remoteConfigExperimentObserverFactory)

    val recommenderNotificationInitializerFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), RecommenderNotificationInitializer::class, null, LambdaFactory(26), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(recommenderNotificationInitializerFactory)
    }
    SingleBinding(module, recommenderNotificationInitializerFactory)

    val googleAnalyticsLifecycleObserverFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), GoogleAnalyticsLifecycleObserver::class, null, LambdaFactory(27), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(googleAnalyticsLifecycleObserverFactory)
    }
    SingleBinding(module, googleAnalyticsLifecycleObserverFactory)

    val toggleObserverFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), ToggleObserver::class, null, LambdaFactory(29), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(toggleObserverFactory)
    }
    SingleBinding(module, toggleObserverFactory)

    val foregroundPermissionObserverFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), ForegroundPermissionObserver::class, null, DefinitionFactory3(0), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(foregroundPermissionObserverFactory)
    }
    SingleBinding(module, foregroundPermissionObserverFactory)

    val opaqueMarkerFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), OpaqueMarkerB::class, null, DefinitionFactory3(1), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(opaqueMarkerFactory)
    }
    SingleBinding(module, opaqueMarkerFactory)

    val sessionRepositoryFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), SessionRepository::class, null, DefinitionFactory3(2), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(sessionRepositoryFactory)
    }
    SingleBinding(module, sessionRepositoryFactory)

    val userSettingsRepositoryFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), UserSettingsRepository::class, null, DefinitionFactory3(3), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(userSettingsRepositoryFactory)
    }
    SingleBinding(module, userSettingsRepositoryFactory)

    val recipeSyncSchedulerFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), RecipeSyncScheduler::class, null, DefinitionFactory3(5), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(recipeSyncSchedulerFactory)
    }
    SingleBinding(module, recipeSyncSchedulerFactory)

    val whatsNewProviderFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), WhatsNewProvider::class, null, DefinitionFactory3(6), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(whatsNewProviderFactory)
    }
    // The definition named here is registered under Int::class. A lookup must ask for Int with
    // this exact qualifier.
    val whatsNewResourceArrayName = ModuleDsl.named(module, whatsNewProviderFactory, "whats new resource array")

    val whatsNewResourceArrayFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), Int::class, whatsNewResourceArrayName, DefinitionFactory3(7), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(whatsNewResourceArrayFactory)
    }
    SingleBinding(module, whatsNewResourceArrayFactory)

    // Factory-kind definitions go through ModuleDsl.factory and are never passed to
    // addSingleFactory, so they have no module.enabled check. This entry and ResetWidgetPresenter
    // below are the only Factory-kind definitions here.
    val latestRecipeWidgetPresenterFactory = ModuleDsl.factory(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), LatestRecipeWidgetPresenter::class, null, DefinitionFactory3(8), DefinitionKind.Factory, emptyList()),
        module
    )
    // There is no named call after this Factory-kind entry because ResetWidgetPresenter, the next
    // definition, takes no qualifier.
    SingleBinding(module, latestRecipeWidgetPresenterFactory)

    val resetWidgetPresenterFactory = ModuleDsl.factory(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), ResetWidgetPresenter::class, null, DefinitionFactory3(10), DefinitionKind.Factory, emptyList()),
        module
    )
    SingleBinding(module, resetWidgetPresenterFactory)

    // This qualifier comes from MiscUtils.nameOf rather than ModuleDsl.named because the previous
    // definition, ResetWidgetPresenter, was already finished by SingleBinding. That leaves no open
    // definition for named to finish.
    val defaultVersionNameName = MiscUtils.nameOf("default version name")
    val defaultVersionNameFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), String::class, defaultVersionNameName, DefinitionFactory3(11), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(defaultVersionNameFactory)
    }
    // This finishes the String "default version name" and names the Boolean defined next. A lookup
    // for the Boolean must use Boolean with this qualifier.
    val isInternationalFlavorName = ModuleDsl.named(module, defaultVersionNameFactory, "is international flavor")

    val isInternationalFlavorFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), Boolean::class, isInternationalFlavorName, DefinitionFactory3(12), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(isInternationalFlavorFactory)
    }
    SingleBinding(module, isInternationalFlavorFactory)

    val localizationRepositoryFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), LocalizationRepository::class, null, DefinitionFactory3(13), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(localizationRepositoryFactory)
    }
    SingleBinding(module, localizationRepositoryFactory)

    val languageProviderFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), LanguageProvider::class, null, DefinitionFactory3(14), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(languageProviderFactory)
    }
    SingleBinding(module, languageProviderFactory)

    val languageObserverFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), LanguageObserver::class, null, DefinitionFactory3(15), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(languageObserverFactory)
    }
    SingleBinding(module, languageObserverFactory)

    val searchHistoryRepositoryFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), SearchHistoryRepository::class, null, DefinitionFactory3(17), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(searchHistoryRepositoryFactory)
    }
    SingleBinding(module, searchHistoryRepositoryFactory)

    val connectivityMonitorFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), ConnectivityMonitor::class, null, DefinitionFactory3(18), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(connectivityMonitorFactory)
    }
    SingleBinding(module, connectivityMonitorFactory)

    val localeMigrationHelperFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), LocaleMigrationHelper::class, null, DefinitionFactory3(19), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(localeMigrationHelperFactory)
    }
    SingleBinding(module, localeMigrationHelperFactory)

    val customerRecipeRepositoryFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), CustomerRecipeRepository::class, null, DefinitionFactory3(21), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(customerRecipeRepositoryFactory)
    }
    // This finishes CustomerRecipeRepository and names the String below. The qualifier text must
    // match character for character wherever that String is requested.
    val recipeSourceValueName = ModuleDsl.named(module, customerRecipeRepositoryFactory, "customer recipe recipe source value")

    val recipeSourceValueFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), String::class, recipeSourceValueName, DefinitionFactory3(22), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(recipeSourceValueFactory)
    }
    SingleBinding(module, recipeSourceValueFactory)

    val cookingSessionStoreFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), CookingSessionStore::class, null, DefinitionFactory3(23), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(cookingSessionStoreFactory)
    }
    SingleBinding(module, cookingSessionStoreFactory)

    val cookingSessionObserverFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), CookingSessionObserver::class, null, DefinitionFactory3(24), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(cookingSessionObserverFactory)
    }
    SingleBinding(module, cookingSessionObserverFactory)

    val recommendationRepositoryFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), RecommendationRepository::class, null, DefinitionFactory3(25), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(recommendationRepositoryFactory)
    }
    SingleBinding(module, recommendationRepositoryFactory)

    val recommenderNotifierFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), RecommenderNotifier::class, null, DefinitionFactory3(26), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(recommenderNotifierFactory)
    }
    SingleBinding(module, recommenderNotifierFactory)

    val recommenderSettingsStoreFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), RecommenderSettingsStore::class, null, DefinitionFactory3(27), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(recommenderSettingsStoreFactory)
    }
    SingleBinding(module, recommenderSettingsStoreFactory)

    val analyticsTrackerFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), AnalyticsTracker::class, null, DefinitionFactory3(29), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(analyticsTrackerFactory)
    }
    SingleBinding(module, analyticsTrackerFactory)

    val deviceInfoProviderFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), DeviceInfoProvider::class, null, DefinitionFactory4(0), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(deviceInfoProviderFactory)
    }
    SingleBinding(module, deviceInfoProviderFactory)

    val consentRepositoryFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), ConsentRepository::class, null, DefinitionFactory4(2), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(consentRepositoryFactory)
    }
    SingleBinding(module, consentRepositoryFactory)

    val consentObserverFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), ConsentObserver::class, null, DefinitionFactory4(3), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(consentObserverFactory)
    }
    SingleBinding(module, consentObserverFactory)

    val scheduleRepositoryFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), ScheduleRepository::class, null, DefinitionFactory4(4), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(scheduleRepositoryFactory)
    }
    SingleBinding(module, scheduleRepositoryFactory)

    val schedulePlannerFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), SchedulePlanner::class, null, DefinitionFactory4(5), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(schedulePlannerFactory)
    }
    SingleBinding(module, schedulePlannerFactory)

    val inAppMessageRepositoryFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), InAppMessageRepository::class, null, DefinitionFactory4(6), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(inAppMessageRepositoryFactory)
    }
    SingleBinding(module, inAppMessageRepositoryFactory)

    val scheduleSyncObserverFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), ScheduleSyncObserver::class, null, DefinitionFactory4(7), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(scheduleSyncObserverFactory)
    }
    SingleBinding(module, scheduleSyncObserverFactory)

    val scheduleReminderObserverFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), ScheduleReminderObserver::class, null, DefinitionFactory4(8), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(scheduleReminderObserverFactory)
    }
    SingleBinding(module, scheduleReminderObserverFactory)

    val scheduleCleanupObserverFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), ScheduleCleanupObserver::class, null, DefinitionFactory4(9), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(scheduleCleanupObserverFactory)
    }
    SingleBinding(module, scheduleCleanupObserverFactory)

    val consentManagerFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), ConsentManager::class, null, DefinitionFactory4(11), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(consentManagerFactory)
    }
    SingleBinding(module, consentManagerFactory)

    val userProfileRepositoryFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), UserProfileRepository::class, null, DefinitionFactory4(13), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(userProfileRepositoryFactory)
    }
    // "application lifecycle observers" and the following "login handlers" are separate List
    // singletons from the earlier "default lifecycle observers" and "default login handlers". Only
    // the qualifier text keeps them apart.
    val applicationLifecycleObserversName = ModuleDsl.named(module, userProfileRepositoryFactory, "application lifecycle observers")

    val applicationLifecycleObserversFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), List::class, applicationLifecycleObserversName, DefinitionFactory4(14), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(applicationLifecycleObserversFactory)
    }
    val loginHandlersName = ModuleDsl.named(module, applicationLifecycleObserversFactory, "login handlers")

    val loginHandlersFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), List::class, loginHandlersName, DefinitionFactory4(15), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(loginHandlersFactory)
    }
    SingleBinding(module, loginHandlersFactory)

    val crashReporterFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), CrashReporter::class, null, DefinitionFactory4(16), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(crashReporterFactory)
    }
    SingleBinding(module, crashReporterFactory)

    val pushTokenRepositoryFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), PushTokenRepository::class, null, DefinitionFactory4(17), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(pushTokenRepositoryFactory)
    }
    SingleBinding(module, pushTokenRepositoryFactory)

    val pushTokenObserverFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), PushTokenObserver::class, null, DefinitionFactory4(18), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(pushTokenObserverFactory)
    }
    SingleBinding(module, pushTokenObserverFactory)

    val imageLoaderFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), ImageLoader::class, null, DefinitionFactory4(19), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(imageLoaderFactory)
    }
    SingleBinding(module, imageLoaderFactory)

    val pushNotificationServiceFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), PushNotificationService::class, null, DefinitionFactory4(20), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(pushNotificationServiceFactory)
    }
    SingleBinding(module, pushNotificationServiceFactory)

    val firebaseAnalyticsFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), FirebaseAnalytics::class, null, DefinitionFactory4(21), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(firebaseAnalyticsFactory)
    }
    SingleBinding(module, firebaseAnalyticsFactory)

    val scheduleNotifierFactory = ModuleDsl.single(
        BuiltinFactoryEntry(CoreModule.ProfileScopes.qualifier(), ScheduleNotifier::class, null, DefinitionFactory4(24), DefinitionKind.Singleton, emptyList()),
        module
    )
    if (module.enabled) {
        module.addSingleFactory(scheduleNotifierFactory)
    }
    SingleBinding(module, scheduleNotifierFactory)

    return Unit
}
