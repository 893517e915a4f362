/*
 * Runs a password-reset screen. onCreate inflates the layout, checks the required views in a fixed
 * order, builds a binding from them, and sets up the toolbar, window insets and a Compose user
 * name field. The user name lives in the presenter's userNameState: the Compose field reads it and
 * sends edits back through onUserNameChanged. The same value is written to the saved-state bundle
 * and replayed into the presenter when the activity is recreated. The reset button calls
 * resetPassword only between onResume and onPause, because its click listener is attached in one
 * and removed in the other.
 */
package com.evromex.android.accountweb.presentation.login.forgotpassword

import a_plugin.addDefaultMenuProvider
import a_plugin.AppTheme
import a_plugin.ForgotPasswordActivityBinding
import a_plugin.ForgotPasswordPresenter
import a_plugin.ForgotPasswordView
import a_plugin.initAsActionBar

import android.os.Bundle
import android.view.View
import android.widget.TextView

import a_plugin.setupTransparentStatusBar
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView

import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.GarrorioButton
import dev.chrisbanes.insetter.applyInsetter

import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

/**
 * Screen for requesting a password reset. The presenter comes from the app's Koin, and
 * every required view in the layout is checked before use.
 */
class ForgotPasswordActivity : MvpActivity(), ForgotPasswordView {
    companion object {
        const val EMPTY_FLAG = 0
    }

    /**
     * Nothing is resolved until the first read of value. Then Koin builds the presenter with this
     * activity as its parameter. SYNCHRONIZED makes concurrent first reads share one instance.
     */
    val presenterLazy: Lazy<ForgotPasswordPresenter>

    init {
        presenterLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            get<ForgotPasswordPresenter> { parametersOf(this) }
        }
    }

    /**
     * Every presenter call in this class goes through here, so the first call triggers the Koin
     * lookup.
     */
    override fun getPresenter(): ForgotPasswordPresenter = presenterLazy.value

    /**
     * Assigned only near the end of a successful onCreate. Reading it earlier, or after onCreate
     * threw, raises UninitializedPropertyAccessException.
     */
    lateinit var binding: ForgotPasswordActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        setupTransparentStatusBar()
        super.onCreate(savedInstanceState)
        // Inflated without a parent so each required child can be checked before the tree is
        // installed with setContentView.
        val view = layoutInflater.inflate(R.layout.forgot_password_activity, null, false)
        // Holds the id of the view being looked up, reported if it is missing
        var missingId = R.id.appbar
        // Each step sets missingId before its lookup, so the throw at the end names the first view
        // that was absent. For example, if scrollContainer is missing, the message carries the
        // resource name of R.id.scrollContainer.
        val appbar: AppBarLayout? = view.findViewById(R.id.appbar)
        if (appbar != null) {
            missingId = R.id.buttonContainer
            val buttonContainer: ConstraintLayout? = view.findViewById(R.id.buttonContainer)
            if (buttonContainer != null) {
                missingId = R.id.credentialsText
                // credentialsText is only checked for presence and is not kept in the binding.
                if (view.findViewById<TextView>(R.id.credentialsText) != null) {
                    missingId = R.id.forgotPasswordButton
                    val forgotPasswordButton: GarrorioButton? =
                        view.findViewById(R.id.forgotPasswordButton)
                    if (forgotPasswordButton != null) {
                        missingId = R.id.forgotPasswordContentTitle
                        // The content title is likewise only required to exist.
                        if (view.findViewById<TextView>(R.id.forgotPasswordContentTitle) != null) {
                            missingId = R.id.forgotPasswordUserName
                            val forgotPasswordUserName: ComposeView? =
                                view.findViewById(R.id.forgotPasswordUserName)
                            if (forgotPasswordUserName != null) {
                                missingId = R.id.scrollContainer
                                val scrollContainer: NestedScrollView? =
                                    view.findViewById(R.id.scrollContainer)
                                if (scrollContainer != null) {
                                    missingId = R.id.toolbar
                                    val toolbar: MaterialToolbar? = view.findViewById(R.id.toolbar)
                                    if (toolbar != null) {
                                        // The layout root must be a CoordinatorLayout, or this
                                        // cast throws ClassCastException.
                                        val root = view as CoordinatorLayout
                                        val forgotPasswordBinding = ForgotPasswordActivityBinding(
                                            root, appbar, buttonContainer, forgotPasswordButton,
                                            forgotPasswordUserName, scrollContainer, toolbar
                                        )
                                        setContentView(root)

                                        // The toolbar becomes the action bar with an up arrow.
                                        // addDefaultMenuProvider below then attaches the menu
                                        // handling.
                                        initAsActionBar(toolbar)
                                        supportActionBar?.setDisplayHomeAsUpEnabled(true)

                                        // The Compose field is hosted inside the classic view tree
                                        // through this ComposeView.
                                        forgotPasswordUserName.setContent { UserNameField() }

                                        // The toolbar takes the status bar height as top padding
                                        // under the transparent status bar. The scroll content
                                        // keeps clear of side navigation bars.
                                        toolbar.applyInsetter { type(statusBars = true) { padding(top = true) } }
                                        scrollContainer.applyInsetter { type(navigationBars = true) { padding(horizontal = true) } }
                                        // The button container takes bottom padding from both the
                                        // navigation bar and the keyboard, so it stays above the
                                        // IME while typing.
                                        buttonContainer.applyInsetter {
                                            type(navigationBars = true) { padding(bottom = true, horizontal = true) }
                                            type(ime = true) { padding(bottom = true) }
                                        }
                                        binding = forgotPasswordBinding

                                        // Only on recreation: the saved name, or "" if the key is
                                        // absent, is pushed back into the presenter before the
                                        // field is used.
                                        if (savedInstanceState != null) {
                                            getPresenter().onUserNameChanged(
                                                savedInstanceState.getString("CUSTOMER_RECIPE_INPUT", "")
                                            )
                                        }

                                        addDefaultMenuProvider()
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Clearing the listeners means no reset request or scroll callback reaches the presenter while
     * the screen is paused.
     */
    override fun onPause() {
        super.onPause()
        (binding.forgotPasswordButton as GarrorioButton).setOnClickListener(null)
        (binding.scrollContainer as NestedScrollView).setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
    }

    override fun onResume() {
        super.onResume()
        (binding.forgotPasswordButton as GarrorioButton).setOnClickListener { getPresenter().resetPassword() }
        (binding.appbar as AppBarLayout).setLiftOnScrollTargetView(binding.scrollContainer)
        // The presenter's current user name is passed back into onUserNameChanged each time the
        // screen resumes.
        getPresenter().onUserNameChanged(getPresenter().userNameState.value as String)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in onCreate for the name to survive recreation.
        outState.putString("CUSTOMER_RECIPE_INPUT", getPresenter().userNameState.value as String)
    }

    override fun updateLoadingView(isLoading: Boolean) {
        // The loading view is looked up on every call. If the layout has none, the safe call makes
        // this a no-op.
        findViewById<View>(R.id.loadingView)?.isVisible = isLoading
    }

    /**
     * The user name field: focused as soon as the screen shows, each change goes to the presenter,
     * and Done hides the keyboard.
     */
    @Composable
    private fun UserNameField() {
        // remember keeps the same FocusRequester across recompositions, so the effect below
        // targets the attached field.
        val focusRequester = remember { FocusRequester() }
        // The controller can be null, hence the safe call in onDone.
        val keyboardController = LocalSoftwareKeyboardController.current
        AppTheme {
            OutlinedTextField(
                value = getPresenter().userNameState.value,
                onValueChange = getPresenter()::onUserNameChanged,
                label = { Text(stringResource(R.string.tmde_mobile_signin_forgot_password_content_hint)) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
            )
        }
        // LaunchedEffect(Unit) runs once when the field enters composition, after the
        // focusRequester modifier is attached, so focus is requested only once and not on every
        // recomposition.
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
    }
}
