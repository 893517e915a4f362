/*
 * Registration web-view screen whose presenter is resolved through Koin with the fragment itself
 * as parameter; that one instance serves as both the base and the recipe presenter. Once the view
 * exists, the toolbar navigation icon becomes a close icon. Instances are built by newInstance
 * from the activity's intent.
 */
package com.evromex.android.accountweb.presentation.login.registration

import a_plugin.BasePresenter
import a_plugin.RecipePresenter
import a_plugin.RegistrationWebViewPresenter
import a_plugin.toFragmentArguments
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.evromex.android.foundation.presentation.webview.WebViewFragment
import com.garrorio.evromex.R
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class RegistrationWebViewFragment : WebViewFragment() {

    /**
     * Koin's inject is lazy, so both presenter getters return the same instance, created on first
     * access.
     */
    private val viewModel by inject<RegistrationWebViewPresenter> { parametersOf(this) }

    override fun getPresenter(): BasePresenter = viewModel
    override val presenter: RecipePresenter get() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getToolbar()?.setNavigationIcon(R.drawable.ic_close)
    }

    companion object {
        fun newInstance(intent: Intent): RegistrationWebViewFragment {
            return RegistrationWebViewFragment().apply {
                arguments = intent.toFragmentArguments()
            }
        }
    }

}
