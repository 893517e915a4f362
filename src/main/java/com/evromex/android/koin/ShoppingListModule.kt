package com.evromex.android.koin

import a_plugin.AddRecipeToShoppingListUseCase
import a_plugin.AdditionalItemMapper
import a_plugin.ShoppingListLocalDataSource
import a_plugin.ShoppingListMapper
import a_plugin.ShoppingListRecipeMapper
import a_plugin.ShoppingListRepository
import a_plugin.AdditionalItemMapper2
import a_plugin.BaseShoppingListPresenterParams
import a_plugin.DrbRepositoryHolder
import a_plugin.IngredientMapper
import a_plugin.IsShoppingListNotationFlippedEnabledUseCase
import a_plugin.ModelMapper2
import a_plugin.RecipeImageMapper4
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
import a_plugin.SyncShoppingListUseCase
import androidx.fragment.app.Fragment
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The shopping list kept in Realm and its mappers (the singles of the shopping list module that
 * are in so far); the Realm provider comes from the app's Realm definitions.
 */
val shoppingListModule = module {
    single { ShoppingListMapper() }
    single { ShoppingListRecipeMapper() }
    single { AdditionalItemMapper() }
    single { ShoppingListLocalDataSource(get(), get(), get()) } bind ShoppingListStore::class
    // The list's tabs (ServiceDefinition2's cases 0, 1 and 9 to 28, which does not compile yet).
    factory { (view: ShoppingListView) ->
        BaseShoppingListPresenterParams(SyncShoppingListUseCase(get()), RepositoryHolder3(get()), SetIngredientIsOwnedUseCase(get()),
            SetAdditionalItemIsOwnedUseCase(get()), RepositoryHolder40(get()), RepositoryWrapper5(get()), IngredientMapper(),
            AdditionalItemMapper2(), IsShoppingListNotationFlippedEnabledUseCase(get()), get(), view)
    }
    factory { (fragment: Fragment) ->
        ShoppingListByRecipePresenter(RecipeImageMapper4(get(named("imageSize"))), RepositoryWrapper2(get()), DrbRepositoryHolder(get()), RepositoryHolder20(get()),
            ModelMapper2, get { parametersOf(fragment.requireActivity()) }, get { parametersOf(fragment) })
    }
    factory { (fragment: Fragment) ->
        ShoppingListByCategoryPresenter(get { parametersOf(fragment.requireActivity()) }, get { parametersOf(fragment) })
    }
    // The container of the tabs (ShoppingListFragment), with its screen's MvpPresenterParams.
    factory { (fragment: ShoppingListFragment) -> ShoppingListPresenter(get { parametersOf(fragment.requireActivity()) }, fragment, get()) }
    single { ShoppingListRepository(get()) }
    factory { AddRecipeToShoppingListUseCase(get()) }
}
