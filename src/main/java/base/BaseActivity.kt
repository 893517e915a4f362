package base

import a_plugin.BasePresenter
import com.evromex.android.foundation.presentation.mvp.MvpActivity

/**
 * The screens' base activity. A screen gives its presenter, its view model or its navigator by
 * overriding the one it has; the others stay null.
 */
abstract class BaseActivity : MvpActivity() {
    open val presenter: Any? get() = null
    open val viewModel: Any? get() = null
    open fun providePresenter(): Any? = null
    open fun getNavigator(): Any? = null

    /** The MVP base binds the one the screen gives. */
    override fun getPresenter(): BasePresenter =
        (presenter ?: viewModel ?: providePresenter() ?: getNavigator()) as BasePresenter
}
