/*
 * The recipe creation screen, on CustomerRecipeCreationActivity, with a CreateRecipeViewModel from
 * Koin as both its view model and its presenter.
 */
package com.evromex.android.customerrecipes.presentation.create

import a_plugin.BasePresenter
import a_plugin.CreateRecipeViewModel
import com.evromex.android.customerrecipes.presentation.CustomerRecipeCreationActivity
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/** Creating a recipe by its name (ACTION_START_CUSTOMER_RECIPES_CREATE_RECIPE). */
class CreateCustomerRecipeActivity : CustomerRecipeCreationActivity() {

    /**
     * Resolved lazily on first use, given this activity.
     */
    override val viewModel by inject<CreateRecipeViewModel> { parametersOf(this) }

    override fun getPresenter(): BasePresenter = viewModel
}
