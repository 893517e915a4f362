/*
 * Hosts the recipe-edit sub web page, supplying a fragment built from this activity's starting
 * intent.
 */
package com.evromex.android.customerrecipes.presentation.edit.sub

import com.evromex.android.foundation.presentation.webview.SubWebViewActivity

class CustomerRecipeEditSubWebViewActivity : SubWebViewActivity() {

    override fun createFragment() = CustomerRecipeEditSubWebViewFragment.newInstance(intent)
}
