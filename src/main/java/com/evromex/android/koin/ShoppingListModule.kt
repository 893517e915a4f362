package com.evromex.android.koin

import a_plugin.AddRecipeToShoppingListUseCase
import a_plugin.AdditionalItemMapper
import a_plugin.ShoppingListLocalDataSource
import a_plugin.ShoppingListMapper
import a_plugin.ShoppingListRecipeMapper
import a_plugin.ShoppingListRepository
import org.koin.dsl.module

/**
 * The shopping list kept in Realm and its mappers (the singles of the shopping list module that
 * are in so far); the Realm provider comes from the app's Realm definitions.
 */
val shoppingListModule = module {
    single { ShoppingListMapper() }
    single { ShoppingListRecipeMapper() }
    single { AdditionalItemMapper() }
    single { ShoppingListLocalDataSource(get(), get(), get()) }
    single { ShoppingListRepository(get()) }
    factory { AddRecipeToShoppingListUseCase(get()) }
}
