package accountbase

import base.BaseActivity

/**
 * The base of the sign-in screens: each gives the LoginNavigator that leads it on, as navigator
 * or (older screens) as viewPresenter.
 */
abstract class AccountBaseActivity : BaseActivity() {
    open val navigator: LoginNavigator? get() = null
    open val viewPresenter: LoginNavigator? get() = navigator
}
