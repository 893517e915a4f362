/*
 * Immutable bundle of a web view host, use cases, a handler, an error reporter, a tracker, a
 * cookie source and a mapper, passed around as one value.
 */
package a_plugin

data class WebViewPresenterParams(
    val view: WebViewHost,
    val tokenRefreshUseCase: TokenRefreshUseCase,
    val checkIfAccessTokenIsValidUseCase: TokenRefreshHandler,
    val logoutExecutor: ErrorReporter,
    val resolveUrlUseCase: ResolveUrlUseCase,
    val loadTrackingPreferenceUseCase: LoadTrackingPreferenceUseCase,
    val observeTrackingPreferenceUseCase: RepositoryHolder6,
    val onRecipeActionImpl: AnalyticsTracker3,
    val buildWebViewCookieHeadersUseCase: UserCookieSource,
    val isFontOverrideEnabledUseCase: IsFontOverrideEnabledUseCase,
    val mapper: MoshiHolder2
)
