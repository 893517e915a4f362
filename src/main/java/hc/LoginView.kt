package hc

import a_plugin.ErrorDisplay

/** The user name and password sign-in form (LoginLegacyActivity) as its view model sees it. */
interface LoginView : ErrorDisplay {
    fun setLoginButtonEnabled(isEnabled: Boolean)
    fun setErrorVisible(isVisible: Boolean)
    fun setToolbarVisible(isVisible: Boolean)
}
