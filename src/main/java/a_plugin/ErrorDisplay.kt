package a_plugin

import androidx.annotation.StringRes

/**
 * A screen that shows the messages of its presenter: errors and successes from string resources,
 * or an error text as given.
 */
interface ErrorDisplay {
    fun showError(@StringRes resId: Int, vararg formatArgs: Any?)

    fun showSuccess(@StringRes resId: Int, vararg formatArgs: Any?)

    fun showErrorMessage(message: String)
}
