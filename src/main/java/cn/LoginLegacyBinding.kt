/*
 * Looks up each view of the login_legacy layout once by id and keeps it in a field, so a screen
 * reaches its sign-in form's views without lookups of its own; the error panel's three views sit
 * together in LoginInfo. inflate builds the binding, and requireViewById throws at once for any id
 * the layout lacks.
 */
package cn

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import com.garrorio.evromex.R
import com.google.android.material.appbar.AppBarLayout

/** View binding of res/layout/login_legacy.xml (the user name and password sign-in form). */
class LoginLegacyBinding(
    val root: View,
    val appbar: AppBarLayout,
    val toolbar: Toolbar,
    val contentScrollView: View,
    val form: View,
    val userNameAndPasswordInput: ComposeView,
    val loginButton: Button,
    val loginInfo: LoginInfo,
    val selectLocaleButton: View,
    val selectLocaleLink: View,
) {
    /** The sign-in error shown above the form, with its more information and close buttons. */
    class LoginInfo(val root: View, val moreInfoButton: View, val closeInfo: View)

    companion object {
        fun inflate(inflater: LayoutInflater): LoginLegacyBinding {
            // No parent and no attaching, so the caller adds root itself, and the layout's root
            // layout params are not applied.
            val root = inflater.inflate(R.layout.login_legacy, null, false)
            // Several views share the type View, so a swap here still compiles; keep the
            // constructor's order.
            return LoginLegacyBinding(
                root,
                root.requireViewById(R.id.appbar),
                root.requireViewById(R.id.toolbar),
                root.requireViewById(R.id.contentScrollView),
                root.requireViewById(R.id.form),
                root.requireViewById(R.id.userNameAndPasswordInput),
                root.requireViewById(R.id.loginButton),
                LoginInfo(root.requireViewById(R.id.loginInfo), root.requireViewById(R.id.moreInfoButton), root.requireViewById(R.id.closeInfo)),
                root.requireViewById(R.id.selectLocaleButton),
                root.requireViewById(R.id.selectLocaleLink),
            )
        }
    }
}
