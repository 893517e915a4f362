/*
 * Declares a Koin module that registers utility, holder, use-case and loader objects as
 * singletons, so each is built once on first request and then reused. Constructor arguments come
 * from get(), which resolves each type from the Koin graph, so every such type must be declared in
 * some loaded module or creation fails at first use. Entries calling androidContext() need Koin to
 * have been started with an Android context.
 */
package a_plugin

import com.garrorio.evromex.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

internal val utilsModule = module {
    single<ConnectivityState> { ConnectivityState(get()) }
    single<AccessibilityTracker> { AccessibilityTracker(get(), get()) }
    single<RmiEnabledUseCase> { RmiEnabledUseCase(get(), get()) }
    single<RepositoryHolder47> { RepositoryHolder47(get()) }
    // Three ScsHomeLoader singletons share one type and differ only by qualifier. Each passes its
    // qualifier string as the name and a different redirect built from this scope, so callers must
    // request the matching named qualifier.
    single<ScsHomeLoader>(named("foundation")) { _ ->
        ScsHomeLoader(get(), redirectToOverview(this), "foundation")
    }
    single<StartupStateProvider> { StartupStateProvider(get(), get(), get(), get(), get()) }
    single<PlannerController> { PlannerController(get()) }
    single<NotificationHolder> { NotificationHolder(get()) }
    single<NotificationRepositoryHolder> { NotificationRepositoryHolder(get()) }
    single<RepositoryHolder31> { RepositoryHolder31(get()) }
    single<PushTokenSync> { PushTokenSync(get(), get(), get()) }
    single<FeatureToggleHolder3> { FeatureToggleHolder3(get()) }
    single<LocaleManager> { LocaleManager(get(), androidContext()) }
    single<IsRmiFeatureToggleEnabledUseCase> { IsRmiFeatureToggleEnabledUseCase(get()) }
    single<NotificationSettingsProvider> { NotificationSettingsProvider(get(), get(), get()) }
    single<CookingActivitiesHolder> { CookingActivitiesHolder(get()) }
    single<ScsHomeLoader>(named("foundation-tutorials")) { _ ->
        ScsHomeLoader(get(), redirectToHomeHidingForYouAndMenu(this), "foundation-tutorials")
    }
    single<CookieStore> { CookieStore(get()) }
    single<LoadCookingActivitiesUseCase> { LoadCookingActivitiesUseCase(get()) }
    single<SetNotificationCenterItemAsInvokedUseCase> { SetNotificationCenterItemAsInvokedUseCase(get()) }
    single<NotificationCenterHolder2> { NotificationCenterHolder2(get()) }
    single<RepositoryHolder37> { RepositoryHolder37(get()) }
    // The pattern is read from a string resource when this singleton is first created, not when
    // the module is declared.
    single<NotificationSetupRegex> { NotificationSetupRegex(androidContext().getString(R.string.notification_setup_regex)) }
    single<NotificationDismissUseCase> { NotificationDismissUseCase(get()) }
    // Built from the Retrofit registered as "non auth client", so AuthHomeApi requests go through
    // that client.
    single<AuthHomeApi> { get<Retrofit>(named("non auth client")).create(AuthHomeApi::class.java) }
    single<RemoteConfigsHolder> { RemoteConfigsHolder(get()) }
    single<RemoteConfigHolder2> { RemoteConfigHolder2(get()) }
    single<RecommenderNotificationHolder> { RecommenderNotificationHolder(get(), get()) }
    single<ScsHomeLoader>(named("mobile")) { _ ->
        ScsHomeLoader(get(), redirectToHomeHidingForYou(this), "mobile")
    }
    single<ForYouRecommendationHolder> { ForYouRecommendationHolder(get()) }
}
