/*
 * Serves as one Koin factory function whose index chooses the object to build, resolving each
 * dependency from the given Scope. Most indexes wrap a single repository, store or client in a use
 * case, holder or tracker. Indexes 8 and 20 create Retrofit services from the client qualified as
 * "non auth client", and 10 assembles a PictureEditPresenter. Indexes 21 and 22 need no
 * dependencies, and any index outside 0 to 28 falls through to ApiClientRepositoryHolder.
 */
package a_plugin

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class ServiceFactory2(
    private val index: Int,
) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return when (index) {
            0 -> TokenRefreshUseCase(scope.get<ThermoRepository>())
            1 -> TokenRefreshHandler(repository = scope.get<ThermoRepository>())
            2 -> KeyValueStoreProvider(scope.get<KeyValueStore>())
            3 -> KeyValueRepository((scope.get<KeyValueStore>()))
            // Trackers 4 and 5 take the same two dependencies by name, so listing them in a
            // different order has no effect.
            4 -> CampaignDeliveryTracker(
                buildTrackingPageContext = scope.get<BuildTrackingPageContextUseCase>(),
                screenTracker = scope.get<ScreenTracker>(),
            )
            5 -> NotificationConversionTracker(
                screenTracker = scope.get<ScreenTracker>(),
                buildTrackingPageContext = scope.get<BuildTrackingPageContextUseCase>(),
            )
            6 -> RemoteConfigProvider(repository = scope.get<ConfigSource>())
            7 -> RepositoryHolder(scope.get<ApiClient>())
            8 -> scope.get<Retrofit>(qualifierOf("non auth client")).create(OwnershipHomeApi::class.java)
            9 -> OwnershipHomeRepositoryProvider(scope.get<ApiClient>())
            10 -> {
                // Index 10 reads a PictureEditArgs from position 0 of params, so whoever requests
                // this definition must pass it.
                val editArgs: PictureEditArgs = params.elementAt(0, PictureEditArgs::class)
                val bitmapMapper = scope.get<BitmapMapper>()
                val recipeRepositoryHolder = scope.get<RecipeRepositoryHolder>()
                val recipeRepositoryAdapter = scope.get<RecipeRepositoryAdapter>()
                val rotateBitmap = scope.get<RotateBitmapUseCase>()
                val productRepositoryHolder = scope.get<ProductRepositoryHolder>()
                val pictureEditRepositoryProvider = scope.get<PictureEditRepositoryProvider>()
                val saveBitmapToCache = scope.get<SaveBitmapToCacheUseCase>()
                // The same editArgs is passed as a parameter to resolve PictureEditComponent, so
                // the presenter and its component are built from identical arguments.
                val component = scope.getWithParameters(parametersOf(editArgs), null, PictureEditComponent::class)
                // These arguments are positional and must follow the constructor order, which
                // differs from the order the dependencies were fetched above.
                PictureEditPresenter(editArgs, recipeRepositoryHolder, recipeRepositoryAdapter, bitmapMapper, rotateBitmap, productRepositoryHolder, pictureEditRepositoryProvider, saveBitmapToCache, component)
            }
            11 -> RecipeRepositoryHolder(repository = scope.get<RecipeRepository>())
            12 -> RecipeRepositoryAdapter(scope.get<RecipeRepository>())
            13 -> RotateBitmapUseCase(scope.get<RecipeRepository>())
            14 -> ProductRepositoryHolder(scope.get<RecipeRepository>())
            15 -> SaveBitmapToCacheUseCase(scope.get<RecipeRepository>())
            16 -> PictureEditRepositoryProvider(scope.get<RecipeRepository>())
            17 -> UpdateDebugRemoteConfigUseCase(repository = scope.get<ConfigSource>())
            18 -> RecipeRepositoryWrapper(scope.get<RecipeRepository>())
            19 -> CustomerRecipeImageViewModel(repository = scope.get<RecipeRepository>())
            20 -> scope.get<Retrofit>(qualifierOf("non auth client")).create(RecipeApi::class.java)
            21 -> BitmapMapper()
            22 -> ImageCacheHelper()
            23 -> LocalStoreRepository(scope.get<LocalStore>())
            24 -> ObserveForceUpdateUseCase(repository = scope.get<RemoteConfigRepository>())
            25 -> ResolveUrlUseCase(repositoryProvider = scope.get<HomeRepositoryProvider>())
            26 -> ApiRepositoryHolder(scope.get<ApiClient>())
            27 -> ValidateDebugRemoteConfigUseCase(source = scope.get<ConfigSource>())
            28 -> LoadTrackingPreferenceUseCase(repository = scope.get<ApiClient>())
            else -> ApiClientRepositoryHolder(scope.get<ApiClient>())
        }
    }
}
