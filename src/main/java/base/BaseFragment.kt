package base

import a_plugin.BasePresenter
import com.evromex.android.foundation.presentation.mvp.MvpFragment

/**
 * The screens' base fragment. A fragment gives its presenter or its view model by overriding the
 * one it has; the other stays null.
 */
abstract class BaseFragment : MvpFragment() {
    open val presenter: Any? get() = null
    open val viewModel: Any? get() = null

    /** The MVP base binds the one the fragment gives. */
    override fun getPresenter(): BasePresenter = (presenter ?: viewModel) as BasePresenter
}
