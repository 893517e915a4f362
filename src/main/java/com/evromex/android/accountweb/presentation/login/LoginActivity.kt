package com.evromex.android.accountweb.presentation.login

import a_plugin.ClickHandler
import a_plugin.EnvironmentOption
import a_plugin.InsetsCallback
import a_plugin.InsetsHelper
import a_plugin.LoginActivityBinding
import a_plugin.LoginClickListener
import a_plugin.LoginView
import a_plugin.LoginViewModel
import a_plugin.MenuItemHandler
import a_plugin.TaskRunnable
import a_plugin.ViewExtensions

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.Menu
import android.view.View

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.Toolbar

import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.evromex.R

import kotlin.LazyThreadSafetyMode

import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

class LoginActivity : MvpActivity(), LoginView {

    // Resolved from the dependency container on first access
    private val viewModel: LoginViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<LoginViewModel> { parametersOf(this) }
    }

    override fun getPresenter(): LoginViewModel {
        return viewModel
    }

    lateinit var binding: LoginActivityBinding

    override fun onCreate(inState: Bundle?) {
        enableEdgeToEdge(SystemBarStyle.auto(0, 0), SystemBarStyle.dark(0))
        super.onCreate(inState)

        binding =
            LoginActivityBinding.inflate(layoutInflater).apply {
                setContentView(root)
                setSupportActionBar(toolbar)
                InsetsHelper.applyInsets(appbar, InsetsCallback(20))
                InsetsHelper.applyInsets(cardViewWrapper, InsetsCallback(21))
                InsetsHelper.applyInsets(selectLocaleButton, InsetsCallback(22))
                val overflowIcon = findViewById<Toolbar>(R.id.toolbar).overflowIcon!!
                overflowIcon.colorFilter =
                    PorterDuffColorFilter(
                        baseContext.getColor(R.color.contentOnColorPrimary),
                        PorterDuff.Mode.SRC_IN,
                    )
                addMenuProvider(MenuItemHandler(this@LoginActivity, 1), this@LoginActivity)
            }

        inState?.getString(KEY_SELECTED_ENVIRONMENT)?.let { environment ->
            getPresenter().params.environment = environment
        }
    }

    override fun onResume() {
        super.onResume()

        binding.signInButton.setOnClickListener(LoginClickListener(this, 0))

        window.decorView.post(TaskRunnable(this, 27))
        binding.registerButton.let { view ->
            view.setOnClickListener(ClickHandler(7, this, view))
        }
        binding.selectLocaleButton.setOnClickListener(LoginClickListener(this, 1))
    }

    override fun onPause() {
        super.onPause()

        binding.signInButton.setOnClickListener(null)
        binding.selectLocaleButton.setOnClickListener(null)
        binding.registerButton.setOnClickListener(null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_SELECTED_ENVIRONMENT, getPresenter().params.environment)
    }

    public override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val currentEnv = getPresenter().params.environment
        // Check the menu entry of the environment whose label matches the current one
        val option = EnvironmentOption.options.firstOrNull { getString(it.labelRes) == currentEnv }
        option?.menuId?.let { menuId ->
            menu?.findItem(menuId)?.isChecked = true
        }
        return true
    }

    override fun updateLoadingView(isLoading: Boolean) {
        ViewExtensions.setVisibleOrGone(findViewById<View>(R.id.loadingView), isLoading)
    }

    companion object {
        private const val KEY_SELECTED_ENVIRONMENT = "selected environment"
    }
}
