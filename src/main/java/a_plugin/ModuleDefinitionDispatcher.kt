/*
 * Builds one of several dependency objects for a Koin scope, chosen by the integer fixed at
 * construction, so one class can act as the factory for many definitions. invoke reads
 * caller-supplied arguments by position from the ParametersHolder and fetches shared dependencies
 * from the Scope by type. For per-screen helpers it resolves further parameterised definitions,
 * passing them a fresh parameter list made from those same arguments. Presenter branches expect a
 * view-like object first and usually the MvpActivity second, while the data-layer branches read no
 * parameters at all. Values 26 to 28, and every unmatched value, hand the scope and parameters
 * unchanged to factory functions from other packages.
 */
package a_plugin

import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.foundation.presentation.mvp.MvpFragment
import com.squareup.moshi.Moshi
import com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.di.provideDailyGuidanceRepository
import com.garrorio.mobile.plugin.mg.mygoals.data.dashboard.di.createDashboardRepository
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.di.createViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.di.createDashboardMediator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// caseId selects which dependency definition this instance builds.
class ModuleDefinitionDispatcher : (Scope, ParametersHolder) -> Any? {
    /**
     * Returns Any? because each branch yields a different type, so the caller must cast the
     * result. Every value outside 0 to 28, negative ones included, falls to the dashboard mediator
     * branch, so an unexpected caseId produces that object rather than an error.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? {
        return when (caseId) {
            0 -> {
                // Positional arguments: index 0 must be the detail view and index 1 the activity.
                // A missing argument, or one of another type, makes the lookup or the cast fail.
                val view = parameters.elementAt(0, CustomerRecipeDetailView::class) as CustomerRecipeDetailView
                val activity = parameters.elementAt(1, MvpActivity::class) as MvpActivity
                // Plain scope.get calls with a null qualifier fetch the definition the scope holds
                // for that type, and pass no parameters on.
                val customerRecipesDependencies = scope.get(CustomerRecipesDependencies::class, null, null) as CustomerRecipesDependencies
                val linkResolver = scope.get(MarketLinkResolver::class, null, null) as MarketLinkResolver
                val customerRecipesHolder = scope.get(CustomerRecipesHolder::class, null, null) as CustomerRecipesHolder
                val mapper = scope.get(RecipePrivilegesMapper::class, null, null) as RecipePrivilegesMapper
                val moshiHolder = scope.get(MoshiHolder::class, null, null) as MoshiHolder
                // The callback, share delegate and web params are parameterised definitions
                // themselves, so the view and activity received here are repackaged as a new
                // parameter list, view first and activity second.
                val recipeActionCallback = scope.resolveWithParameters(
                    ParametersHolderFactory.parametersOf(view, activity),
                    null,
                    RecipeActionCallback::class,
                ) as RecipeActionCallback
                val shareRecipeDelegate = scope.resolveWithParameters(
                    ParametersHolderFactory.parametersOf(view, activity),
                    null,
                    ShareRecipeDelegate::class,
                ) as ShareRecipeDelegate
                val webParams = scope.resolveWithParameters(
                    ParametersHolderFactory.parametersOf(view, activity),
                    null,
                    WebViewPresenterParams::class,
                ) as WebViewPresenterParams
                // MvpPresenterParams gets only the activity, unlike the web params, which also
                // need the view.
                val params = scope.resolveWithParameters(
                    ParametersHolderFactory.parametersOf(activity),
                    null,
                    MvpPresenterParams::class,
                ) as MvpPresenterParams
                // Constructor argument order differs from resolution order (moshiHolder is passed
                // before mapper although it is fetched after it). Any edit must follow the
                // constructor's signature, not the order of the lines above.
                CustomerRecipePresenterPlaceholder(
                    customerRecipesDependencies,
                    linkResolver,
                    customerRecipesHolder,
                    moshiHolder,
                    mapper,
                    view,
                    params,
                    recipeActionCallback,
                    shareRecipeDelegate,
                    webParams,
                )
            }
            1 -> {
                // This branch needs three arguments: view, activity and fragment. The fragment is
                // used only to build the playback callbacks.
                val view = parameters.elementAt(0, CustomerRecipeEditView::class) as CustomerRecipeEditView
                val activity = parameters.elementAt(1, MvpActivity::class) as MvpActivity
                val fragment = parameters.elementAt(2, MvpFragment::class) as MvpFragment
                val sessionRefresher = scope.get(SessionRefresher::class, null, null) as SessionRefresher
                // Playback callbacks receive all three arguments. The web params get view and
                // activity, and the presenter params get only the activity.
                val playbackCallbacks = scope.resolveWithParameters(
                    ParametersHolderFactory.parametersOf(view, activity, fragment),
                    null,
                    MediaPlaybackCallbacks::class,
                ) as MediaPlaybackCallbacks
                val notificationRepository = scope.get(NotificationRepository::class, null, null) as NotificationRepository
                val webParams = scope.resolveWithParameters(
                    ParametersHolderFactory.parametersOf(view, activity),
                    null,
                    WebViewPresenterParams::class,
                ) as WebViewPresenterParams
                val params = scope.resolveWithParameters(
                    ParametersHolderFactory.parametersOf(activity),
                    null,
                    MvpPresenterParams::class,
                ) as MvpPresenterParams
                // Arguments follow the constructor's order, which differs from the order of
                // resolution above: playbackCallbacks is resolved second but passed last.
                CustomerRecipeEditPresenter(
                    view,
                    sessionRefresher,
                    notificationRepository,
                    params,
                    webParams,
                    playbackCallbacks,
                )
            }
            2 -> {
                val errorDisplay = parameters.elementAt(0, ErrorDisplay::class) as ErrorDisplay
                val activity = parameters.elementAt(1, MvpActivity::class) as MvpActivity
                val recipeRepositoryHolder = scope.get(DeleteRecipeRepositoryHolder::class, null, null) as DeleteRecipeRepositoryHolder
                // Unlike the presenters, the handler takes the activity directly and resolves no
                // presenter or web params.
                CustomerRecipeDeleteHandler(
                    recipeRepositoryHolder,
                    activity,
                    errorDisplay,
                )
            }
            // Data-layer branch: it reads no caller arguments, so it works with an empty parameter
            // list.
            3 -> {
                val customerRecipeMapper = scope.get(CustomerRecipeMapper::class, null, null) as CustomerRecipeMapper
                val privilegesMapper = scope.get(PrivilegesMapper::class, null, null) as PrivilegesMapper
                val importOptionsMapper = scope.get(RecipeImportOptionsMapper::class, null, null) as RecipeImportOptionsMapper
                val requestMapper = scope.get(RecipeRequestMapper::class, null, null) as RecipeRequestMapper
                val customerRecipeApi = scope.get(CustomerRecipeApi::class, null, null) as CustomerRecipeApi
                val moshi = scope.get(Moshi::class, null, null) as Moshi
                // Two ScsHomeLoader definitions are told apart only by these name strings. Each
                // must equal the qualifier its loader definition was declared with, and swapping
                // them would swap the two loader arguments of the repository.
                val customerRecipesQualifier = Qualifiers.named("customer recipes scs repository")
                val customerRecipesScsRepository = scope.get(ScsHomeLoader::class, customerRecipesQualifier, null) as ScsHomeLoader
                val tutorialsQualifier = Qualifiers.named("foundation tutorials scs repository")
                val tutorialsScsRepository = scope.get(ScsHomeLoader::class, tutorialsQualifier, null) as ScsHomeLoader
                val keyValueRepository = scope.get(KeyValueRepository::class, null, null) as KeyValueRepository
                CustomerRecipesRepositoryImpl(
                    customerRecipeMapper,
                    privilegesMapper,
                    importOptionsMapper,
                    requestMapper,
                    customerRecipeApi,
                    moshi,
                    customerRecipesScsRepository,
                    tutorialsScsRepository,
                    keyValueRepository,
                )
            }
            4 -> {
                // Only one argument is read here, the image view. It is also what
                // MvpPresenterParams receives, in place of the activity that other branches pass.
                val view = parameters.elementAt(0, CustomerRecipeImageView::class) as CustomerRecipeImageView
                val imageUploader = scope.get(RecipeImageUploader::class, null, null) as RecipeImageUploader
                val params = scope.resolveWithParameters(
                    ParametersHolderFactory.parametersOf(view),
                    null,
                    MvpPresenterParams::class,
                ) as MvpPresenterParams
                val bitmapMapper = scope.get(BitmapMapper::class, null, null) as BitmapMapper
                val recipeRepositoryHolder = scope.get(RecipeRepositoryHolder::class, null, null) as RecipeRepositoryHolder
                val servingSizeAdjusterRepositoryHolder = scope.get(ServingSizeAdjusterRepositoryHolder::class, null, null) as ServingSizeAdjusterRepositoryHolder
                val rotateBitmapUseCase = scope.get(RotateBitmapUseCase::class, null, null) as RotateBitmapUseCase
                val productRepositoryHolder = scope.get(ProductRepositoryHolder::class, null, null) as ProductRepositoryHolder
                val cacheStoreHolder = scope.get(CacheStoreHolder::class, null, null) as CacheStoreHolder
                val saveBitmapToCacheUseCase = scope.get(SaveBitmapToCacheUseCase::class, null, null) as SaveBitmapToCacheUseCase
                // Constructor order differs from resolution order: params is resolved second but
                // passed last.
                RecipeImagePresenter(
                    view,
                    imageUploader,
                    recipeRepositoryHolder,
                    servingSizeAdjusterRepositoryHolder,
                    bitmapMapper,
                    rotateBitmapUseCase,
                    productRepositoryHolder,
                    cacheStoreHolder,
                    saveBitmapToCacheUseCase,
                    params,
                )
            }
            5 -> {
                // The first argument is a WebViewHost rather than a recipe view. It becomes the
                // first element of the web params' parameter list, together with the activity.
                val webViewHost = parameters.elementAt(0, WebViewHost::class) as WebViewHost
                val activity = parameters.elementAt(1, MvpActivity::class) as MvpActivity
                val dependencies = scope.get(RecipeSyncDependencies::class, null, null) as RecipeSyncDependencies
                val webParams = scope.resolveWithParameters(
                    ParametersHolderFactory.parametersOf(webViewHost, activity),
                    null,
                    WebViewPresenterParams::class,
                ) as WebViewPresenterParams
                val params = scope.resolveWithParameters(
                    ParametersHolderFactory.parametersOf(activity),
                    null,
                    MvpPresenterParams::class,
                ) as MvpPresenterParams
                // Only the sync dependencies and the two params objects reach the presenter; the
                // host and activity arrive indirectly through the params.
                RecipeScalingPresenter(
                    dependencies,
                    params,
                    webParams,
                )
            }
            6 -> {
                // The error display goes straight to the presenter, and the activity is used only
                // to build the presenter params.
                val errorDisplay = parameters.elementAt(0, ErrorDisplay::class) as ErrorDisplay
                val activity = parameters.elementAt(1, MvpActivity::class) as MvpActivity
                val params = scope.resolveWithParameters(
                    ParametersHolderFactory.parametersOf(activity),
                    null,
                    MvpPresenterParams::class,
                ) as MvpPresenterParams
                ErrorDisplayPresenter(
                    errorDisplay,
                    params,
                )
            }
            7 -> {
                // The image args object is the only argument read. It serves both as constructor
                // input and as the single parameter for MvpPresenterParams.
                val args = parameters.elementAt(0, CustomerRecipeImageArgs::class) as CustomerRecipeImageArgs
                val recipeRepositoryHolder = scope.get(RecipeRepositoryHolder::class, null, null) as RecipeRepositoryHolder
                val imageUploader = scope.get(RecipeImageUploader::class, null, null) as RecipeImageUploader
                val bitmapMapper = scope.get(BitmapMapper::class, null, null) as BitmapMapper
                val params = scope.resolveWithParameters(
                    ParametersHolderFactory.parametersOf(args),
                    null,
                    MvpPresenterParams::class,
                ) as MvpPresenterParams
                CustomerRecipeImagePresenter(
                    recipeRepositoryHolder,
                    imageUploader,
                    bitmapMapper,
                    args,
                    params,
                )
            }
            8 -> {
                val errorDisplay = parameters.elementAt(0, ErrorDisplay::class) as ErrorDisplay
                val activity = parameters.elementAt(1, MvpActivity::class) as MvpActivity
                val repositoryHolder = scope.get(RecipeSyncRepositoryHolder::class, null, null) as RecipeSyncRepositoryHolder
                // The error display fills the first slot of the web params' list, the slot that
                // branches 0 and 1 fill with a view.
                val webParams = scope.resolveWithParameters(
                    ParametersHolderFactory.parametersOf(errorDisplay, activity),
                    null,
                    WebViewPresenterParams::class,
                ) as WebViewPresenterParams
                val params = scope.resolveWithParameters(
                    ParametersHolderFactory.parametersOf(activity),
                    null,
                    MvpPresenterParams::class,
                ) as MvpPresenterParams
                CustomerRecipeSyncPresenter(
                    repositoryHolder,
                    webParams,
                    params,
                )
            }
            // Built directly with no lookups; neither scope nor parameters is used.
            9 -> RecipeImportOptionsMapper()
            10 -> {
                // Same three-argument layout as branch 1, with an error display in the view slot.
                // The fragment reaches only the playback callbacks.
                val errorDisplay = parameters.elementAt(0, ErrorDisplay::class) as ErrorDisplay
                val activity = parameters.elementAt(1, MvpActivity::class) as MvpActivity
                val fragment = parameters.elementAt(2, MvpFragment::class) as MvpFragment
                val cookingUrlService = scope.get(CookingUrlService::class, null, null) as CookingUrlService
                val webParams = scope.resolveWithParameters(
                    ParametersHolderFactory.parametersOf(errorDisplay, activity),
                    null,
                    WebViewPresenterParams::class,
                ) as WebViewPresenterParams
                val params = scope.resolveWithParameters(
                    ParametersHolderFactory.parametersOf(activity),
                    null,
                    MvpPresenterParams::class,
                ) as MvpPresenterParams
                val playbackCallbacks = scope.resolveWithParameters(
                    ParametersHolderFactory.parametersOf(errorDisplay, activity, fragment),
                    null,
                    MediaPlaybackCallbacks::class,
                ) as MediaPlaybackCallbacks
                RecipeSharingUrlPresenter(
                    cookingUrlService,
                    webParams,
                    params,
                    playbackCallbacks,
                )
            }
            // Branches 11, 12, 13, 20, 21, 24 and 25 each wrap only the CustomerRecipesRepository,
            // taking what the scope returns for that type at invoke time.
            11 -> RecipeSyncRepositoryHolder(
                scope.get(CustomerRecipesRepository::class, null, null) as CustomerRecipesRepository,
            )
            12 -> CookingUrlService(
                scope.get(CustomerRecipesRepository::class, null, null) as CustomerRecipesRepository,
            )
            13 -> CustomerRecipesHolder(
                scope.get(CustomerRecipesRepository::class, null, null) as CustomerRecipesRepository,
            )
            14 -> {
                // Fetches the local and cache store types by type from the scope; branches 15 and
                // 16 construct those same types.
                val realmProvider = scope.get(RealmProvider::class, null, null) as RealmProvider
                val recipeLocalStore = scope.get(RecipeLocalStore::class, null, null) as RecipeLocalStore
                val recipeCacheStore = scope.get(RecipeCacheStore::class, null, null) as RecipeCacheStore
                RealmRecipeStore(
                    realmProvider,
                    recipeLocalStore,
                    recipeCacheStore,
                )
            }
            // Branches 15 to 19 call no-argument constructors and touch neither the scope nor the
            // parameters.
            15 -> RecipeLocalStore()
            16 -> RecipeCacheStore()
            17 -> CustomerRecipeMapper()
            18 -> PrivilegesMapper()
            19 -> RecipePrivilegesMapper()
            20 -> CustomerRecipesFetcher(
                scope.get(CustomerRecipesRepository::class, null, null) as CustomerRecipesRepository,
            )
            21 -> DefaultingFetcher(
                scope.get(CustomerRecipesRepository::class, null, null) as CustomerRecipesRepository,
            )
            // Looks up DefaultingFetcher by type. Branch 21 builds that type around the recipes
            // repository.
            22 -> CustomerRecipePrivilegesProvider(
                scope.get(DefaultingFetcher::class, null, null) as DefaultingFetcher,
            )
            23 -> {
                // Needs both the fetcher, a type that branch 20 builds around the recipes
                // repository, and the repository itself.
                val fetcher = scope.get(CustomerRecipesFetcher::class, null, null) as CustomerRecipesFetcher
                val repository = scope.get(CustomerRecipesRepository::class, null, null) as CustomerRecipesRepository
                CustomerRecipesProvider(
                    fetcher,
                    repository,
                )
            }
            24 -> CustomerRecipesReader(
                scope.get(CustomerRecipesRepository::class, null, null) as CustomerRecipesRepository,
            )
            25 -> RecipeEditor(
                scope.get(CustomerRecipesRepository::class, null, null) as CustomerRecipesRepository,
            )
            // The last four cases delegate to factory functions that receive the scope and
            // parameters unchanged, so their argument rules live in those functions.
            26 -> provideDailyGuidanceRepository(scope, parameters)
            27 -> createViewModel(scope, parameters)
            28 -> createDashboardRepository(scope, parameters)
            else -> createDashboardMediator(scope, parameters)
        }
    }

    @JvmField
    val caseId: Int

    /**
     * Accepts any Int without checking; values outside 0 to 28 select the final delegating branch.
     */
    constructor(caseId: Int) : super() {
        this.caseId = caseId
    }
}
