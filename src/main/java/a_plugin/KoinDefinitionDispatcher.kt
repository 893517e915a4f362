/*
 * Builds each object the dependency container asks for. invoke gets the resolving scope and any
 * call parameters, and definitionIndex picks one branch. That branch pulls its own dependencies
 * from the scope, by type and sometimes by a named qualifier, and constructs the result. Branches
 * lean on one another through the scope, so the market loader, locale holder and config holder
 * built here are also fetched by later branches. Each such fetch works only if the container also
 * holds a definition for that type. Android resources supply the fallback market and the allowed
 * language tags.
 */
package a_plugin

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import android.content.Context
import com.squareup.moshi.d
import com.garrorio.evromex.R
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Dependency definitions of the localization and account modules, selected by index.
 */
class KoinDefinitionDispatcher(val definitionIndex: Int) : Function2<Scope, ParametersHolder, Any> {

    /**
     * Dispatches purely on definitionIndex. The parameters holder is read only by branch 24, and
     * every branch resolves its dependencies from scope at call time. Branches 0, 2 to 4 and 10
     * onward build a new object on each call.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return when (definitionIndex) {
            0 -> {
                // The account web repository is fetched by its named qualifier, so an unnamed
                // WebScsRepository definition would not satisfy it; branches 11 and 22 use the
                // same qualifier.
                val webScsRepository: WebScsRepository =
                    scope.get(WebScsRepository::class, named("account web scs repository"), null)
                val activationUrl: String =
                    scope.get(String::class, named("registration activation url"), null)
                val loadMarketUrlRepository: LoadMarketUrlRepository =
                    scope.get(LoadMarketUrlRepository::class, null, null)
                AccountUpdates(webScsRepository, activationUrl, loadMarketUrlRepository)
            }

            1 -> {
                // Reads the allowed tags straight from the app's resources on every resolution and
                // returns the raw string array.
                scope.androidContext().resources.getStringArray(R.array.allowed_language_tags)
            }

            2 -> {
                // The fallback market string is read again from resources each time; branches 19,
                // 20 and 23 read the same resource.
                val fallbackMarket: String = scope.androidContext().getString(R.string.fallback_market)
                val languageSelectionMapper: LanguageSelectionMapper =
                    scope.get(LanguageSelectionMapper::class, null, null)
                val localeInfoProvider: LocaleInfoProvider = scope.get(LocaleInfoProvider::class, null, null)
                LocalizedItemMapper(fallbackMarket, languageSelectionMapper, localeInfoProvider)
            }

            3 -> {
                LanguageSelectionMapper()
            }

            4 -> {
                val localeKeyValueRepository: LocaleKeyValueRepository =
                    scope.get(LocaleKeyValueRepository::class, null, null)
                // Dependencies are fetched in a different order than the constructor takes them;
                // the call below puts localizationApi first, so keep arguments matched by type
                // when editing.
                val localizationApi: LocalizationApi = scope.get(LocalizationApi::class, null, null)
                val localizationConfigRepository: LocalizationConfigRepository =
                    scope.get(LocalizationConfigRepository::class, null, null)
                val localizationCache: LocalizationCache = scope.get(LocalizationCache::class, null, null)
                val coroutineScopeProvider: CoroutineScopeProvider =
                    scope.get(CoroutineScopeProvider::class, null, null)
                LocalizationManager(
                    localizationApi,
                    localeKeyValueRepository,
                    localizationConfigRepository,
                    localizationCache,
                    coroutineScopeProvider
                )
            }

            5 -> {
                // Branches 5 to 9 each pass LocalizationManager as the class to scope.b. Branches
                // 5 and 6 give the expected type as the type argument, while 7 to 9 cast the
                // result, which throws ClassCastException if it does not implement that interface.
                scope.b<LocaleRepository>(LocalizationManager::class, null, null)
            }

            6 -> {
                scope.b<LocalizationSyncStarter>(LocalizationManager::class, null, null)
            }

            7 -> {
                scope.b<Any?>(LocalizationManager::class, null, null) as LoadMarketUrlRepository
            }

            8 -> {
                scope.b<Any?>(LocalizationManager::class, null, null) as MarketCodeRepository
            }

            9 -> {
                scope.b<Any?>(LocalizationManager::class, null, null) as LoadIsAWSRegionEURepository
            }

            10 -> {
                val moshi: d = scope.get(d::class, null, null)
                // The context comes from an ordinary unqualified Context lookup here, unlike the
                // branches that call androidContext().
                val context: Context = scope.get(Context::class, null, null)
                val allowedLanguages: Array<String> =
                    scope.b(Array<String>::class, named("allowed languages string array"), null)
                val allowedLanguageTags: Array<String> =
                    scope.b(Array<String>::class, named("allowed language tags string array"), null)
                // Both named arrays are paired into one LanguageTags value before MarketListSource
                // receives it, together with the localization config raw resource ID.
                val languageTags = LanguageTags(allowedLanguages, allowedLanguageTags)
                MarketListSource(moshi, context, R.raw.localization_config, languageTags, scope.get(KeyValueRepository::class, null, null))
            }

            11 -> {
                val accountRepository: AccountRepository = scope.get(AccountRepository::class, null, null)
                val accountSessionStore: AccountSessionStore = scope.get(AccountSessionStore::class, null, null)
                val webScsRepository: WebScsRepository =
                    scope.get(WebScsRepository::class, named("account web scs repository"), null)
                val errorReporter: ErrorReporter = scope.get(ErrorReporter::class, null, null)
                val loginStateRepository: LoginStateRepository = scope.get(LoginStateRepository::class, null, null)
                val loginStateMapper: LoginStateMapper = scope.get(LoginStateMapper::class, null, null)
                val authConfiguration: AuthConfiguration = scope.get(AuthConfiguration::class, null, null)
                // The redirect URI is a plain String told apart from other strings only by its
                // qualifier, like the activation URL in branch 0.
                val loginRedirectUri: String = scope.get(String::class, named("login redirect uri"), null)
                LoginUseCase(
                    accountRepository,
                    accountSessionStore,
                    webScsRepository,
                    errorReporter,
                    loginStateRepository,
                    loginStateMapper,
                    authConfiguration,
                    loginRedirectUri
                )
            }

            12 -> {
                val localizationConfigRepository: LocalizationConfigRepository =
                    scope.get(LocalizationConfigRepository::class, null, null)
                // LocalizationConfigHolder, MarketLoader and LocalizationConfigReader each wrap
                // the same LocalizationConfigRepository type.
                LocalizationConfigHolder(localizationConfigRepository)
            }

            13 -> {
                val localizationConfigRepository: LocalizationConfigRepository =
                    scope.get(LocalizationConfigRepository::class, null, null)
                val localeRepository: LocaleRepository = scope.get(LocaleRepository::class, null, null)
                // Branches 19, 20 and 23 fetch a MarketLoader from the scope, so they rely on this
                // type being resolvable.
                MarketLoader(localizationConfigRepository, localeRepository)
            }

            14 -> {
                val localeRepository: LocaleRepository = scope.get(LocaleRepository::class, null, null)
                // SaveLocaleUseCase only wraps the locale repository; branches 20 and 24 fetch it.
                SaveLocaleUseCase(localeRepository)
            }

            15 -> {
                val localeRepository: LocaleRepository = scope.get(LocaleRepository::class, null, null)
                LocaleHolder(localeRepository)
            }

            16 -> {
                // Built with no dependencies, like LanguageSelectionMapper in branch 3.
                LocaleSelectHandler()
            }

            17 -> {
                val localizationConfigHolder: LocalizationConfigHolder =
                    scope.get(LocalizationConfigHolder::class, null, null)
                val localeHolder: LocaleHolder = scope.get(LocaleHolder::class, null, null)
                // Combines the config holder of branch 12 and the locale holder of branch 15, both
                // fetched from the scope.
                LoadMarketListUseCase(localizationConfigHolder, localeHolder)
            }

            18 -> {
                val localizationConfigRepository: LocalizationConfigRepository =
                    scope.get(LocalizationConfigRepository::class, null, null)
                LocalizationConfigReader(localizationConfigRepository)
            }

            19 -> {
                val localeRepository: LocaleRepository = scope.get(LocaleRepository::class, null, null)
                val fallbackMarket: String = scope.androidContext().getString(R.string.fallback_market)
                val localeKeyValueRepository: LocaleKeyValueRepository =
                    scope.get(LocaleKeyValueRepository::class, null, null)
                val marketLoader: MarketLoader = scope.get(MarketLoader::class, null, null)
                // The fallback market is fetched second but sits third in the constructor.
                DefaultMarketResolver(localeRepository, localeKeyValueRepository, fallbackMarket, marketLoader)
            }

            20 -> {
                val fallbackMarket: String = scope.androidContext().getString(R.string.fallback_market)
                val localeKeyValueRepository: LocaleKeyValueRepository =
                    scope.get(LocaleKeyValueRepository::class, null, null)
                val saveLocaleUseCase: SaveLocaleUseCase = scope.get(SaveLocaleUseCase::class, null, null)
                val marketLoader: MarketLoader = scope.get(MarketLoader::class, null, null)
                // Here the fallback market comes second, after the key-value repository, so
                // argument order differs from branch 19.
                MarketLocaleConfig(localeKeyValueRepository, fallbackMarket, saveLocaleUseCase, marketLoader)
            }

            21 -> {
                val localeKeyValueRepository: LocaleKeyValueRepository =
                    scope.get(LocaleKeyValueRepository::class, null, null)
                SetMarketSelectionCompletedUseCase(localeKeyValueRepository)
            }

            22 -> {
                // The refresh handlers are fetched as a raw List under a named qualifier, so their
                // element types are not checked at this point.
                AuthTokenRefresher(
                    scope.get(AccountRepository::class, null, null),
                    scope.get(WebScsRepository::class, named("account web scs repository"), null),
                    scope.get(List::class, named("token refresh handlers"), null),
                    scope.get(ErrorReporter::class, null, null),
                    scope.get(AccountSessionStore::class, null, null),
                    scope.get(AuthConfiguration::class, null, null)
                )
            }

            23 -> {
                val isInternationalFlavor: Boolean =
                    scope.get(Boolean::class, named("is international flavor"), null)
                val localeKeyValueRepository: LocaleKeyValueRepository =
                    scope.get(LocaleKeyValueRepository::class, null, null)
                val marketLoader: MarketLoader = scope.get(MarketLoader::class, null, null)
                val fallbackMarket: String = scope.androidContext().getString(R.string.fallback_market)
                FlavorMarketConfig(isInternationalFlavor, localeKeyValueRepository, marketLoader, fallbackMarket)
            }

            24 -> {
                // The view is handed over as the first definition parameter and passed on to the interactor.
                val marketSelectionView: MarketSelectionView = parametersHolder.a(0, MarketSelectionView::class)
                // The view is wrapped in an array and spread into parametersOf. The interactor
                // receives it as its first parameter, while the presenter receives the same view
                // directly.
                val parameters = arrayOf<Any?>(marketSelectionView)
                val saveLocaleUseCase: SaveLocaleUseCase = scope.get(SaveLocaleUseCase::class, null, null)
                val loadMarketListUseCase: LoadMarketListUseCase = scope.get(LoadMarketListUseCase::class, null, null)
                val localizedItemMapper: LocalizedItemMapper = scope.get(LocalizedItemMapper::class, null, null)
                // Only the interactor is resolved with parameters; every other dependency here
                // comes from plain lookups.
                val marketSelectionInteractor: MarketSelectionInteractor =
                    scope.getWithParameters(MarketSelectionInteractor::class, null, parametersOf(*parameters))
                val setMarketSelectionCompletedUseCase: SetMarketSelectionCompletedUseCase =
                    scope.get(SetMarketSelectionCompletedUseCase::class, null, null)
                CountrySelectionPresenter(
                    marketSelectionView,
                    saveLocaleUseCase,
                    loadMarketListUseCase,
                    localizedItemMapper,
                    marketSelectionInteractor,
                    setMarketSelectionCompletedUseCase
                )
            }

            25 -> {
                val loadMarketUrlRepository: LoadMarketUrlRepository =
                    scope.get(LoadMarketUrlRepository::class, null, null)
                MarketUrlProvider(loadMarketUrlRepository)
            }

            26 -> {
                val loadMarketUrlRepository: LoadMarketUrlRepository =
                    scope.get(LoadMarketUrlRepository::class, null, null)
                // RepositoryHolder7 takes the same single dependency as MarketUrlProvider in
                // branch 25.
                RepositoryHolder7(loadMarketUrlRepository)
            }

            27 -> {
                val flavorMarketConfig: FlavorMarketConfig = scope.get(FlavorMarketConfig::class, null, null)
                // LoginBroadcastActionHandler needs FlavorMarketConfig, so branch 23 must be
                // resolvable too.
                LoginBroadcastActionHandler(flavorMarketConfig)
            }

            28 -> {
                val coroutineScopeProvider: CoroutineScopeProvider =
                    scope.get(CoroutineScopeProvider::class, null, null)
                // Gets a CoroutineScopeProvider from the scope, the same type that branch 4 and
                // the default branch fetch.
                AppEventBus(coroutineScopeProvider)
            }

            else -> {
                // Every index not matched above, including negative ones and any past 28, builds a
                // StateObserver.
                StateObserver(
                    scope.get(AppStateSource::class, null, null),
                    scope.get(CoroutineScopeProvider::class, null, null)
                )
            }
        }
    }
}
