/*
 * Holds the login layout's root and six of its views. The companion's inflate is the one place
 * that builds it from the layout.
 */
package a_plugin

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import com.garrorio.evromex.R
import com.google.android.material.appbar.AppBarLayout

/** View binding of res/layout/login_activity.xml. */
class LoginActivityBinding(
    val root: View,
    val appbar: AppBarLayout,
    val toolbar: Toolbar,
    val cardViewWrapper: View,
    val signInButton: Button,
    val registerButton: Button,
    val selectLocaleButton: Button,
) {
    /**
     * Builds the binding in the constructor's argument order, so a reordered constructor needs a
     * matching change here.
     */
    companion object {
        fun inflate(inflater: LayoutInflater): LoginActivityBinding {
            // Inflates with no parent and without attaching, so the caller must set the root as
            // content.
            val root = inflater.inflate(R.layout.login_activity, null, false)
            // Each requireViewById throws IllegalArgumentException when the layout lacks that id.
            return LoginActivityBinding(
                root,
                root.requireViewById(R.id.appbar),
                root.requireViewById(R.id.toolbar),
                root.requireViewById(R.id.cardViewWrapper),
                root.requireViewById(R.id.signInButton),
                root.requireViewById(R.id.registerButton),
                root.requireViewById(R.id.selectLocaleButton),
            )
        }
    }
}
