package accountbase

import a_plugin.BasePresenter
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import base.BaseActivity

/**
 * The base of the sign-in screens: each gives the LoginNavigator that leads it on, as navigator
 * or (older screens) as viewPresenter.
 */
abstract class AccountBaseActivity : BaseActivity() {
    open val navigator: LoginNavigator? get() = null
    open val viewPresenter: LoginNavigator? get() = navigator

    private var toolbarVisible = true

    /** Shows or hides the screen's toolbar; the choice is kept across a restart (restoreState). */
    open fun setToolbarVisible(isVisible: Boolean) {
        toolbarVisible = isVisible
    }

    /** The view model's calls in flight end with the screen. */
    protected fun observeViewModel() {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) (viewModel as? BasePresenter)?.disposables?.clear()
        })
    }

    /** Shows the toolbar as it was when the screen's state was saved. */
    protected fun restoreState(inState: Bundle?) {
        if (inState != null) setToolbarVisible(inState.getBoolean(KEY_TOOLBAR_VISIBLE, true))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_TOOLBAR_VISIBLE, toolbarVisible)
    }

    /** Back leaves the sign-in screen. */
    open fun handleBackNavigation() = finish()

    private companion object {
        const val KEY_TOOLBAR_VISIBLE = "toolbar visible"
    }
}
