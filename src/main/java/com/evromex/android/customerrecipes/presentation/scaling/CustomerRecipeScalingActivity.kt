/*
 * Hosts the recipe scaling screen by passing its launching intent into a new scaling web view
 * fragment.
 */
package com.evromex.android.customerrecipes.presentation.scaling

import com.evromex.android.foundation.presentation.webview.WebViewActivity

class CustomerRecipeScalingActivity : WebViewActivity() {
    override fun createFragment(): CustomerRecipeScalingWebViewFragment = CustomerRecipeScalingWebViewFragment.newInstance(intent)
}
