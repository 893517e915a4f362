/*
 * Hosts one web view fragment and passes back presses, close requests and a result launcher to it.
 * onCreate applies the locale, sets the container layout and adds the subclass's fragment only
 * when the fragment manager holds none. The back callback and other members find that fragment
 * through getCurrentFragment, which takes the first fragment in the manager.
 */
package com.evromex.android.foundation.presentation.webview

import a_plugin.AndroidA11yUtils
import androidx.viewbinding.ViewBinding
import a_plugin.LanguageLocalizer
import a_plugin.PassThroughIntentContract
import a_plugin.WebViewCloseListener
import a_plugin.setupUpNavigation
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.appcompat.widget.Toolbar
import androidx.activity.addCallback
import com.evromex.android.foundation.presentation.DefaultMenuProvider
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.evromex.R

abstract class AbstractWebViewActivity<T : ViewBinding> : MvpActivity(), WebViewCloseListener {

    companion object {
        const val DEFAULT_MODE = 0
    }

    abstract fun createFragment(): AbstractWebViewFragment<T>

    /**
     * Registered while the activity is being constructed, as registerForActivityResult requires.
     * The result callback is empty, so results are ignored. The launcher is handed to the web view
     * in onResume.
     */
    open val subWebViewLauncher = registerForActivityResult(PassThroughIntentContract()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called ahead of super.onCreate, so the locale is in place before the base activity sets
        // itself up.
        LanguageLocalizer.applyLocale(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_activity_layout)
        // After recreation the fragment manager restores the old fragment. Adding another here
        // would stack a second fragment, and getCurrentFragment only ever sees the first.
        if (supportFragmentManager.fragments.isEmpty()) {
            replaceFragment(this, createFragment())
        }

        onBackPressedDispatcher.addCallback(this) {

            // A missing fragment makes this check false and falls to the else branch. There, a
            // missing web view returns without leaving the screen.
            if (getCurrentFragment()?.isRootPage() == true) {
                leaveOnBack()
            } else {
                val currentWebView = getCurrentFragment()?.getWebView() ?: return@addCallback
                if (currentWebView.isNativeCallback) {
                    leaveOnBack()
                }
                currentWebView.backToNativeScreen()
            }
        }

        addMenuProvider(DefaultMenuProvider { finish() }, this)
    }

    private fun leaveOnBack() {
        // The legal-update action sends the whole task to the background instead of finishing, so
        // this screen stays under it.
        if (intent.action == "com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_LEGAL_UPDATE") moveTaskToBack(true) else finish()
    }

    @CallSuper
    override fun onCloseRequested(success: Boolean) {
        if (success) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()

        // Reassigned on every resume. Nothing happens while there is no fragment or no web view.
        getCurrentFragment()?.getWebView()?.subWebViewLauncher = subWebViewLauncher
    }

    final override fun setupToolbar(toolbar: Toolbar) {
        setupUpNavigation(toolbar)
        // Hides the fragment's title view from accessibility services.
        getCurrentFragment()?.getToolbarTitle()?.let { AndroidA11yUtils.setImportantForAccessibility(it, false) }
    }

    /**
     * The cast is unchecked for T. A fragment of another class gives null.
     */
    fun getCurrentFragment() = supportFragmentManager.fragments.firstOrNull() as? AbstractWebViewFragment<T>
}
