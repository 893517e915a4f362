/*
 * Starts a customer recipe import: the import presenter is injected with this activity as its
 * parameter, and on first creation it is started with the action text parsed from the launching
 * intent.
 */
package com.evromex.android.customerrecipes.presentation.import_

import a_plugin.BasePresenter
import a_plugin.CustomerRecipeImportPresenter
import a_plugin.DetailInfoParser
import a_plugin.ImportSource
import android.os.Bundle
import com.evromex.android.customerrecipes.presentation.CustomerRecipeCreationActivity
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ImportCustomerRecipeActivity :
    CustomerRecipeCreationActivity(),
    ImportSource {

    override val viewModel by inject<CustomerRecipeImportPresenter> {
        parametersOf(this)
    }

    override fun getPresenter(): BasePresenter = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Skipped when state is being restored, so a recreated activity does not start the import
        // a second time.
        if (savedInstanceState == null) {
            viewModel.start(DetailInfoParser.actionText(intent))
        }
    }

}
