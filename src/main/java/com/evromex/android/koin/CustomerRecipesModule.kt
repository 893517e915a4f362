/*
 * Registers the created-recipes objects with Koin. Only the client is a single, shared by every
 * injection. Each other definition is a factory built anew for the view or fragment the caller
 * passes with parametersOf. Nested gets hand that same screen, its cast to MvpActivity or its host
 * activity on to their own definitions. A definition that calls requireActivity() needs the
 * fragment attached, since requireActivity() throws otherwise.
 */
package com.evromex.android.koin

import a_plugin.CreateRecipeViewModel
import a_plugin.CreatedRecipeReportPresenter
import a_plugin.CreatedRecipesBridgeMapper
import a_plugin.CustomerRecipesViewModel
import a_plugin.LoadCustomerRecipeDetailUrlUseCase
import a_plugin.CustomerRecipeCreationParams
import a_plugin.CustomerRecipeEditPresenter
import a_plugin.CustomerRecipeImportPresenter
import a_plugin.CustomerRecipesClient
import a_plugin.ImportErrorMapper
import a_plugin.LoadRecipeScalingUrlUseCase
import a_plugin.RecipeScalingPresenter
import a_plugin.RecipeSharingUrlPresenter
import a_plugin.RecipeSecurity
import com.evromex.android.customerrecipes.presentation.detail.CustomerRecipeDetailWebViewFragment
import com.evromex.android.customerrecipes.presentation.detail.sharing.CreatedRecipeSharingWebViewFragment
import com.evromex.android.customerrecipes.presentation.edit.CustomerRecipeEditWebViewFragment
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.foundation.presentation.webview.AbstractWebViewFragment
import org.koin.core.parameter.parametersOf
import a_plugin.CustomerRecipesPresenter
import com.evromex.android.myrecipes.presentation.collection.customerrecipes.CustomerRecipesFragment
import org.koin.dsl.module
import com.squareup.moshi.Moshi

/**
 * Created recipes: the server's created recipes part, and the presenters of the creation screens
 * (create by name, import by web address, the import error) and of the scaling, report, detail, sharing and edit pages, each given the screen.
 */
val customerRecipesModule = module {
    single { CustomerRecipesClient(get()) }
    // ImportErrorMapper is passed as an object, not resolved through get().
    factory { (view: RecipeSecurity) -> CustomerRecipeCreationParams(view, get(), get(), ImportErrorMapper) }
    // The same view is passed twice, once as is and once cast to MvpActivity; a view that is not
    // an MvpActivity fails here with ClassCastException.
    factory { (view: RecipeSecurity) ->
        CreateRecipeViewModel(get { parametersOf(view) }, get { parametersOf(view as MvpActivity) }, get())
    }
    factory { (view: RecipeSecurity) ->
        CustomerRecipeImportPresenter(get { parametersOf(view) }, get { parametersOf(view as MvpActivity) }, get())
    }
    // The scaling use case is built inline for each presenter and is not registered with Koin.
    factory { (fragment: AbstractWebViewFragment<*>) ->
        RecipeScalingPresenter(LoadRecipeScalingUrlUseCase(get()), get { parametersOf(fragment.requireActivity()) }, fragment)
    }
    factory { (fragment: AbstractWebViewFragment<*>) ->
        CreatedRecipeReportPresenter(get(), get { parametersOf(fragment.requireActivity()) }, fragment)
    }
    // Each view model gets a Moshi instance of its own, built with no adapters added.
    factory { (fragment: CustomerRecipeDetailWebViewFragment) ->
        CustomerRecipesViewModel(
            LoadCustomerRecipeDetailUrlUseCase(get()), CreatedRecipesBridgeMapper(Moshi.Builder().build()), fragment,
            get { parametersOf(fragment.requireActivity()) },
        )
    }
    factory { (fragment: CreatedRecipeSharingWebViewFragment) ->
        RecipeSharingUrlPresenter(get(), get { parametersOf(fragment.requireActivity()) }, fragment)
    }
    factory { (fragment: CustomerRecipeEditWebViewFragment) ->
        CustomerRecipeEditPresenter(fragment, get(), get { parametersOf(fragment.requireActivity()) })
    }
    // The created recipes list: the created recipes the sync stores, or the server's on a forced refresh.
    factory { (fragment: CustomerRecipesFragment) ->
        val activity = fragment.requireActivity() as MvpActivity
        // The cast makes a fragment hosted by anything other than an MvpActivity fail with
        // ClassCastException; one nested get takes the fragment and activity, another the activity
        // alone.
        CustomerRecipesPresenter(fragment, get(), get { parametersOf(fragment, activity) }, get { parametersOf(activity) })
    }
}
