package com.evromex.android.accountweb.presentation.login.error

import a_plugin.ActivityResultHandler
import a_plugin.ActivityThemeHelper
import a_plugin.AdditionalInformationPresenter
import a_plugin.BasePresenter
import a_plugin.DependencyResolver
import a_plugin.InsetsCallback
import a_plugin.InsetsHelper
import a_plugin.LoginErrorInfoActivityBinding
import a_plugin.LoginErrorInfoClickListener
import a_plugin.LoginErrorInfoView
import a_plugin.MenuProviders
import a_plugin.ParametersFactory
import a_plugin.PassThroughIntentContract
import a_plugin.ResultLauncher
import a_plugin.ScrollUtils
import a_plugin.ToolbarInsets
import a_plugin.ToolbarSetup
import a_plugin.ViewExtensions

import android.os.Bundle
import android.view.View

import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.evromex.R

import kotlin.LazyThreadSafetyMode

class LoginErrorInfoActivity : MvpActivity(), LoginErrorInfoView {

    override fun getPresenter(): BasePresenter {
        return viewModel
    }

    // Resolved from the dependency container on first access
    private val viewModel: AdditionalInformationPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DependencyResolver.of(this).get(AdditionalInformationPresenter::class, null, ParametersFactory(this, 13))
    }

    lateinit var binding: LoginErrorInfoActivityBinding

    val resultLauncher: ResultLauncher =
        registerForActivityResult(
            ActivityResultHandler(this, 9),
            PassThroughIntentContract(),
        )

    override fun onCreate(inState: Bundle?) {
        ActivityThemeHelper.applyDefaultEdgeToEdge(this)
        super.onCreate(inState)

        binding =
            LoginErrorInfoActivityBinding.inflate(layoutInflater).apply {
                setContentView(root)

                ToolbarSetup.setUpToolbar(this@LoginErrorInfoActivity, loginErrorInfoAppbar.toolbar, false, 6)
                InsetsHelper.applyInsets(scrollContainer, InsetsCallback(25))
                ToolbarInsets.applyToolbarInsets(loginErrorInfoAppbar.toolbar)
            }
        MenuProviders.addDefaultMenuProvider(this)
    }

    override fun onResume() {
        super.onResume()
        binding.countryRow.button.setOnClickListener(LoginErrorInfoClickListener(this, 0))
        binding.credentialsRow.button.setOnClickListener(LoginErrorInfoClickListener(this, 1))
        ScrollUtils.attachScrollBehavior(binding.loginErrorInfoAppbar.appBarLayout, binding.scrollContainer, null)
    }

    override fun onPause() {
        super.onPause()
        binding.credentialsRow.button.setOnClickListener(null)
        binding.countryRow.button.setOnClickListener(null)
        binding.loginErrorInfoAppbar.appBarLayout.setOnScrollChangeListener(null)
    }

    override fun updateLoadingView(isLoading: Boolean) {
        ViewExtensions.setVisibleOrGone(findViewById<View>(R.id.loadingView), isLoading)
    }
}
