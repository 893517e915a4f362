/*
 * Presenter that stores seven injected collaborators as public fields and passes both parameter
 * objects to BasePresenter2. Its only behavior of its own is returning a fixed string from
 * defaultErrorTitle.
 */
package a_plugin

internal class PlannerViewModel(
	@JvmField val signInUseCase: LoginHandlerRegistry,
	@JvmField val getLoginUrlUseCase: RepositoryBundle2,
	@JvmField val setEnvironmentUseCase: EnvironmentRepositoryHolder2,
	@JvmField val setDefaultLocalizationUseCase: MarketLocaleConfig2,
	@JvmField val loadSubscriptionUseCase: LoadSubscriptionUseCase,
	@JvmField val loadOwnedRecipesUseCase: OwnershipUseCase,
	@JvmField val logoutExecutor: ErrorReporter,
	params: WebViewPresenterParams,
	mvpPresenterParams: MvpPresenterParams
): BasePresenter2(params, mvpPresenterParams) {

	override fun defaultErrorTitle(): String = "login_code_grant_webview"
}
