package com.evromex.android.customerrecipes.presentation.edit

import a_plugin.BasePresenter
import a_plugin.ScreenBinding
import a_plugin.ViewPresenter2
import android.os.Bundle
import androidx.activity.addCallback
import com.evromex.android.foundation.presentation.webview.AbstractWebViewActivity
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * The screen of ACTION_START_CUSTOMER_RECIPE_EDIT (written from its caller, the merged back handler: no activity
 * stood for the action): a created recipe's edit page in [CustomerRecipeEditWebViewFragment]. Back syncs the created
 * recipes before the screen closes, as the page's checkmark does.
 */
class CustomerRecipeEditActivity : AbstractWebViewActivity<ScreenBinding>() {

    private val lazyService: Lazy<ViewPresenter2> = inject { parametersOf(this) }

    override fun getPresenter(): BasePresenter = lazyService.value

    override fun createFragment() = CustomerRecipeEditWebViewFragment.newInstance(intent)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If no edit web view fragment is attached, the activity finishes. Otherwise it stays
        // open and the fragment starts a recipe sync.
        onBackPressedDispatcher.addCallback(this) {
            val editFragment = supportFragmentManager.fragments.find { it is CustomerRecipeEditWebViewFragment } as CustomerRecipeEditWebViewFragment?
            if (editFragment == null) finish() else editFragment.triggerCustomerRecipesSync()
        }
    }
}
