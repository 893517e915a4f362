/*
 * Hosts the screen that shows a created recipe's sharing page in a web view. The presenter is
 * injected lazily with the activity as its parameter, and the fragment is built from the launching
 * intent.
 */
package com.evromex.android.customerrecipes.presentation.detail.sharing

import a_plugin.BasePresenter
import a_plugin.CreatedRecipeSharingBinding
import a_plugin.ViewPresenter2
import com.evromex.android.foundation.presentation.webview.AbstractWebViewActivity
import com.evromex.android.foundation.presentation.webview.AbstractWebViewFragment
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class CreatedRecipeSharingActivity : AbstractWebViewActivity<CreatedRecipeSharingBinding>() {

	/**
	 * Koin resolves the presenter only on the first read of value, so the first getPresenter call
	 * performs the injection.
	 */
	private val lazyService: Lazy<ViewPresenter2> = inject { parametersOf(this) }

	override fun getPresenter(): BasePresenter {
		return lazyService.value
	}

	override fun createFragment(): AbstractWebViewFragment<CreatedRecipeSharingBinding> =
		CreatedRecipeSharingWebViewFragment.newInstance(intent)

}
