package com.evromex.android.accountweb.presentation.login

import a_plugin.EnvironmentOption
import a_plugin.LoginActivityBinding
import a_plugin.LoginClickListener
import a_plugin.LoginView
import a_plugin.LoginViewModel

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible

import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.evromex.R
import dev.chrisbanes.insetter.applyInsetter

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
                // The system menu (MenuItemHandler kind 1, merged with other screens' menus and kept out): the
                // debug item is checked before the environments.
                addMenuProvider(object : MenuProvider {
                    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) = menuInflater.inflate(R.menu.login_system_menu, menu)

                    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                        if (menuItem.itemId == R.id.tmde_system_menu_debug) {
                            getPresenter().runActionWithText("com.garrorio.evromex.ACTION_START_DEBUG_MENU")
                            return true
                        }
                        val labelRes = EnvironmentOption.entries.firstOrNull { it.menuId == menuItem.itemId }?.labelRes ?: return false
                        getPresenter().onEnvironmentChosen(getString(labelRes))
                        return true
                    }
                })
                appbar.applyInsetter { type(statusBars = true, navigationBars = true) { padding(top = true, horizontal = true) } }
                cardViewWrapper.applyInsetter { type(statusBars = true, navigationBars = true) { margin(horizontal = true) } }
                selectLocaleButton.applyInsetter { type(statusBars = true, navigationBars = true) { margin(bottom = true, horizontal = true) } }
                val overflowIcon = requireViewById<Toolbar>(R.id.toolbar).overflowIcon!!
                overflowIcon.colorFilter =
                    PorterDuffColorFilter(
                        baseContext.getColor(R.color.contentOnColorPrimary),
                        PorterDuff.Mode.SRC_IN,
                    )
            }

        inState?.getString(KEY_SELECTED_ENVIRONMENT)?.let { environment ->
            getPresenter().environment = environment
        }
    }

    override fun onResume() {
        super.onResume()

        binding.signInButton.setOnClickListener(LoginClickListener(this, 0))

        window.decorView.post { reportFullyDrawn() }
        binding.registerButton.setOnClickListener { getPresenter().register() }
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
        outState.putString(KEY_SELECTED_ENVIRONMENT, getPresenter().environment)
    }

    public override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val currentEnv = getPresenter().environment
        // Check the menu entry of the environment whose label matches the current one
        val option = EnvironmentOption.options.firstOrNull { getString(it.labelRes) == currentEnv }
        option?.menuId?.let { menuId ->
            menu?.findItem(menuId)?.isChecked = true
        }
        return true
    }

    override fun updateLoadingView(isLoading: Boolean) {
        requireViewById<View>(R.id.loadingView).isVisible = isLoading
    }

    companion object {
        private const val KEY_SELECTED_ENVIRONMENT = "selected environment"
    }
}
