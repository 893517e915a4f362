/*
 * Report screen activity whose fragment is a CreatedRecipeReportWebViewFragment built from its
 * starting intent.
 */
package com.evromex.android.customerrecipes.presentation.report

import com.evromex.android.foundation.presentation.webview.WebViewActivity

class CreatedRecipeReportActivity : WebViewActivity() {

    override fun createFragment() = CreatedRecipeReportWebViewFragment.newInstance(intent)
}
