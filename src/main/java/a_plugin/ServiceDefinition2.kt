/*
 * A single Koin definition factory that builds one of many shopping-list, pantry and recipe
 * objects, chosen by switchId. Each call resolves its dependencies from the given Scope and, for
 * the two presenter-related branches, reads runtime values from the ParametersHolder by position.
 * Most branches depend only on the scope, so their results come from whatever the scope registers,
 * and a switchId outside 0 to 28 falls through to a RepositoryHolder36.
 */
package a_plugin

import android.content.Context
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.evromex.R
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * switchId is fixed per instance, so each registration creates its own instance with the id of the
 * object it should build.
 */
class ServiceDefinition2(val switchId: Int) : Function2<Scope, ParametersHolder, Any?> {
    /**
     * The interface allows null, but every branch returns a non-null object.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        when (switchId) {

            0 -> {
                // The view is wrapped in an array so it can be spread into parametersOf; index 0
                // must hold a ShoppingListView and index 1 an MvpActivity, or the casts throw.
                val viewParameters = arrayOf<Any?>(params.get(0, ShoppingListView::class) as ShoppingListView)
                val activity = params.get(1, MvpActivity::class) as MvpActivity
                val repositoryWrapper2 = scope.get(RepositoryWrapper2::class, null, null) as RepositoryWrapper2
                val storeRepositoryHolder = scope.get(StoreRepositoryHolder::class, null, null) as StoreRepositoryHolder
                val repositoryHolder20 = scope.get(RepositoryHolder20::class, null, null) as RepositoryHolder20
                val recipeImageMapper = scope.get(ShoppingListByRecipeMapper::class, null, null) as ShoppingListByRecipeMapper
                val modelMapper = scope.get(ShoppingListRecipeModelMapper::class, null, null) as ShoppingListRecipeModelMapper
                // The presenter params and the navigator are resolved with runtime parameters
                val presenterParams = scope.getWithParameters(
                    Parameters.parametersOf(*viewParameters),
                    null,
                    BaseShoppingListPresenterParams::class
                ) as BaseShoppingListPresenterParams
                // The navigator needs the calling activity as its runtime parameter.
                val navigator = scope.getWithParameters(
                    Parameters.parametersOf(activity),
                    null,
                    ActivityNavigator::class
                ) as ActivityNavigator
                // Argument order follows the constructor, which differs from the order the
                // dependencies were resolved above.
                return ShoppingListByRecipePresenter(
                    recipeImageMapper,
                    repositoryWrapper2,
                    storeRepositoryHolder,
                    repositoryHolder20,
                    modelMapper,
                    navigator,
                    presenterParams
                )
            }

            1 -> {
                // This branch also expects a ShoppingListView at parameter index 0, and passes it
                // last into the params object.
                val view = params.get(0, ShoppingListView::class) as ShoppingListView
                val syncShoppingListUseCase = scope.get(SyncShoppingListUseCase::class, null, null) as SyncShoppingListUseCase
                val repositoryHolder3 = scope.get(RepositoryHolder3::class, null, null) as RepositoryHolder3
                val setIngredientIsOwnedUseCase = scope.get(SetIngredientIsOwnedUseCase::class, null, null) as SetIngredientIsOwnedUseCase
                val setAdditionalItemIsOwnedUseCase = scope.get(SetAdditionalItemIsOwnedUseCase::class, null, null) as SetAdditionalItemIsOwnedUseCase
                val repositoryHolder40 = scope.get(RepositoryHolder40::class, null, null) as RepositoryHolder40
                val repositoryWrapper5 = scope.get(RepositoryWrapper5::class, null, null) as RepositoryWrapper5
                val shoppingListService = scope.get(ShoppingListService::class, null, null) as ShoppingListService
                val ingredientMapper = scope.get(IngredientMapper::class, null, null) as IngredientMapper
                val additionalItemMapper2 = scope.get(AdditionalItemMapper2::class, null, null) as AdditionalItemMapper2
                val shoppingListConfig = scope.get(ShoppingListConfig::class, null, null) as ShoppingListConfig
                return BaseShoppingListPresenterParams(
                    syncShoppingListUseCase,
                    repositoryHolder3,
                    setIngredientIsOwnedUseCase,
                    setAdditionalItemIsOwnedUseCase,
                    repositoryHolder40,
                    repositoryWrapper5,
                    ingredientMapper,
                    additionalItemMapper2,
                    shoppingListConfig,
                    shoppingListService,
                    view
                )
            }

            // Returns a string resource rather than a new object, which needs a Context registered
            // in the scope.
            2 -> return (scope.get(Context::class, null, null) as Context).getString(
                R.string.whisk_transfers_url
            )

            // Combines the API client with the network and database mappers and PluginNoop, each
            // resolved from the scope.
            3 -> return ShoppingListRepository2(
                scope.get(ApiClient2::class, null, null) as ApiClient2,
                scope.get(ShoppingListMapper::class, null, null) as ShoppingListMapper,
                scope.get(PluginNoop::class, null, null) as PluginNoop,
                scope.get(ShoppingListIngredientDbMapper::class, null, null) as ShoppingListIngredientDbMapper,
                scope.get(AdditionalItemDbMapper::class, null, null) as AdditionalItemDbMapper,
                scope.get(RecipeDbMapper::class, null, null) as RecipeDbMapper
            )

            4 -> return AdditionalItemListMapper(scope.get(AdditionalItemMapper::class, null, null) as AdditionalItemMapper)

            5 -> return AdditionalItemMapper()

            6 -> return ShoppingListMapper()

            7 -> return AddToShoppingListActionHandler(scope.get(ActionDispatcher::class, null, null) as ActionDispatcher)

            8 -> return PluginNoop()

            // This branch and several below wrap the ShoppingListStore resolved from the scope;
            // they share one store only if the scope registers it as a single.
            9 -> return RepositoryHolder3(scope.get(ShoppingListStore::class, null, null) as ShoppingListStore)

            10 -> return SyncShoppingListUseCase(scope.get(ShoppingListStore::class, null, null) as ShoppingListStore)

            // Branches 11 and 23 build the same loader type and differ only in the
            // ScopeValueProvider index (1 here, 0 there) and the tag string.
            11 -> return ScsHomeLoader(
                scope.get(CustomerRecipeApi::class, null, null) as CustomerRecipeApi,
                ScopeValueProvider(scope, 1),
                "pantry"
            )

            12 -> {
                // The named qualifier selects a String definition registered under "imageSize"
                // instead of any unqualified String.
                val qualifier = QualifierKt.named("imageSize")
                return ShoppingListByRecipeMapper(
                    scope.get(String::class, qualifier, null) as String
                )
            }

            13 -> return LoadLocaleUseCase(scope.get(LocaleRepository::class, null, null) as LocaleRepository)

            // Needs both a Context and the LoadLocaleUseCase from branch 13's type, so the scope
            // must register both.
            14 -> return PantryCategoryMapper(
                scope.get(Context::class, null, null) as Context,
                scope.get(LoadLocaleUseCase::class, null, null) as LoadLocaleUseCase
            )

            15 -> return SetIngredientIsOwnedUseCase(scope.get(ShoppingListStore::class, null, null) as ShoppingListStore)

            16 -> return SetAdditionalItemIsOwnedUseCase(
                scope.get(ShoppingListStore::class, null, null) as ShoppingListStore
            )

            17 -> return RepositoryHolder40(
                scope.get(ShoppingListStore::class, null, null) as ShoppingListStore
            )

            18 -> return LoadShoppingListUseCase(scope.get(ShoppingListStore::class, null, null) as ShoppingListStore)

            19 -> return RepositoryWrapper5(scope.get(ShoppingListStore::class, null, null) as ShoppingListStore)

            20 -> return RepositoryWrapper2(scope.get(ShoppingListStore::class, null, null) as ShoppingListStore)

            21 -> return StoreRepositoryHolder(scope.get(ShoppingListStore::class, null, null) as ShoppingListStore)

            22 -> return RepositoryHolder20(scope.get(ShoppingListStore::class, null, null) as ShoppingListStore)

            23 -> return ScsHomeLoader(
                scope.get(CustomerRecipeApi::class, null, null) as CustomerRecipeApi,
                ScopeValueProvider(scope, 0),
                "northfork"
            )

            24 -> return IngredientMapper()

            25 -> return AdditionalItemMapper2()

            26 -> return AdditionalItemDbMapper()

            27 -> return ShoppingListIngredientDbMapper()

            28 -> return ShoppingListRecipeModelMapper()
        }
        // Reached for every switchId not listed above, including negatives, so an unknown id
        // silently builds this holder instead of failing.
        return RepositoryHolder36(
            scope.get(ShoppingListStore::class, null, null) as ShoppingListStore
        )
    }
}
