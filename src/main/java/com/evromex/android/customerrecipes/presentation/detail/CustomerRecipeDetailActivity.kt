package com.evromex.android.customerrecipes.presentation.detail

import a_plugin.BasePresenter
import a_plugin.CustomerRecipeDetailBinding
import a_plugin.ViewPresenter2
import com.evromex.android.foundation.presentation.webview.AbstractWebViewActivity
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * The screen of ACTION_START_CUSTOMER_RECIPE_DETAIL (written: the action is sent by the created recipe import, the
 * my recipes search and the deep links, and no activity stood for it): a created recipe's page in
 * [CustomerRecipeDetailWebViewFragment], as the report and scaling pages stand in theirs.
 */
class CustomerRecipeDetailActivity : AbstractWebViewActivity<CustomerRecipeDetailBinding>() {

    private val lazyService: Lazy<ViewPresenter2> = inject { parametersOf(this) }

    override fun getPresenter(): BasePresenter = lazyService.value

    override fun createFragment() = CustomerRecipeDetailWebViewFragment.newInstance(intent)
}
