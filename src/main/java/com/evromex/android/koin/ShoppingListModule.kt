package com.evromex.android.koin

import a_plugin.AddRecipeToShoppingListUseCase
import a_plugin.AdditionalItemMapper
import a_plugin.ShoppingListLocalDataSource
import a_plugin.HomeLinkHandler
import a_plugin.OrderIngredientsApi
import a_plugin.OrderIngredientsWithServiceWhiskApi
import a_plugin.RecipeSyncRepository
import a_plugin.ScsHomeLoader
import a_plugin.ShoppingListApi
import a_plugin.ShoppingListHomeService
import retrofit2.Retrofit
import a_plugin.ShoppingListMapper
import a_plugin.ShoppingListRecipeMapper
import a_plugin.AdditionalItemMapper2
import a_plugin.BaseShoppingListPresenterParams
import a_plugin.DrbRepositoryHolder
import a_plugin.IngredientMapper
import a_plugin.IsShoppingListNotationFlippedEnabledUseCase
import a_plugin.ShoppingListRecipeModelMapper
import a_plugin.ShoppingListByRecipeMapper
import a_plugin.RepositoryHolder20
import a_plugin.RepositoryHolder3
import a_plugin.RepositoryHolder40
import a_plugin.RepositoryWrapper2
import a_plugin.RepositoryWrapper5
import a_plugin.SetAdditionalItemIsOwnedUseCase
import a_plugin.SetIngredientIsOwnedUseCase
import a_plugin.ShoppingListByCategoryPresenter
import a_plugin.ShoppingListByRecipePresenter
import a_plugin.ShoppingListStore
import a_plugin.ShoppingListView
import a_plugin.ShoppingListPresenter
import com.evromex.android.shoppinglist.presentation.ShoppingListFragment
import com.evromex.android.shoppinglist.presentation.web.WebShoppingListPresenter
import com.evromex.android.shoppinglist.presentation.web.WebShoppingListView
import android.content.Context
import a_plugin.SyncShoppingListUseCase
import androidx.fragment.app.Fragment
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The shopping list kept in Realm and its mappers (the singles of the shopping list module that
 * are in so far), and its sync with the server; the Realm provider comes from the app's Realm definitions.
 */
val shoppingListModule = module {
    single { ShoppingListMapper() }
    single { ShoppingListRecipeMapper() }
    single { AdditionalItemMapper() }
    single { ShoppingListLocalDataSource(get(), get(), get()) }
    // The sync (RecipeSyncRepository, ShoppingListSyncWorker): the server's calls at the pantry home document's links
    // (requestClientModule's @Url Retrofit and root home document).
    single { get<Retrofit>(named("@Url")).create(ShoppingListHomeService::class.java) }
    single { get<Retrofit>(named("@Url")).create(ShoppingListApi::class.java) }
    single(named("pantry")) { ScsHomeLoader(get(), HomeLinkHandler(this, 28), "pantry") }
    single<ShoppingListStore> {
        val retrofit = get<Retrofit>(named("@Url"))
        RecipeSyncRepository(get(), retrofit.create(OrderIngredientsWithServiceWhiskApi::class.java), retrofit.create(OrderIngredientsApi::class.java),
            get(named("pantry")), get(named("pantry")), "", get(), get(), get(), get(), get())
    }
    // The list's tabs (ServiceDefinition2's cases 0, 1 and 9 to 28, which does not compile yet).
    factory { (view: ShoppingListView) ->
        BaseShoppingListPresenterParams(SyncShoppingListUseCase(get()), RepositoryHolder3(get()), SetIngredientIsOwnedUseCase(get()),
            SetAdditionalItemIsOwnedUseCase(get()), RepositoryHolder40(get()), RepositoryWrapper5(get()), IngredientMapper(),
            AdditionalItemMapper2(), IsShoppingListNotationFlippedEnabledUseCase(get()), get(), view)
    }
    factory { (fragment: Fragment) ->
        ShoppingListByRecipePresenter(ShoppingListByRecipeMapper(get(named("imageSize"))), RepositoryWrapper2(get()), DrbRepositoryHolder(get()), RepositoryHolder20(get()),
            ShoppingListRecipeModelMapper, get { parametersOf(fragment.requireActivity()) }, get { parametersOf(fragment) })
    }
    factory { (fragment: Fragment) ->
        ShoppingListByCategoryPresenter(get { parametersOf(fragment.requireActivity()) }, get { parametersOf(fragment) })
    }
    // The container of the tabs (ShoppingListFragment), with its screen's MvpPresenterParams.
    factory { (fragment: ShoppingListFragment) -> ShoppingListPresenter(get { parametersOf(fragment.requireActivity()) }, fragment, get()) }
    // The web shopping list (WebShoppingListFragment), its page the pantry home's pantry:home.
    factory { (view: WebShoppingListView, context: Context) ->
        WebShoppingListPresenter(get { parametersOf(context) }, view, get(), get(named("pantry")))
    }
    factory { AddRecipeToShoppingListUseCase(get()) }
}
