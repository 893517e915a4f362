package com.evromex.android.accountweb.presentation.login.forgotpassword

import a_plugin.ActivityThemeHelper
import a_plugin.AppBarScrolling
import a_plugin.ClickListenerLambdas
import a_plugin.ComposableLambdaWrapper
import a_plugin.ComposeContentLambdas
import a_plugin.ComposeViewHelpers
import a_plugin.ForgotPasswordActivityBinding
import a_plugin.ForgotPasswordPresenter
import a_plugin.ForgotPasswordView
import a_plugin.InsetsLambdas
import a_plugin.KoinScopes
import a_plugin.MenuProviders
import a_plugin.ParameterLambdas
import a_plugin.ToolbarHelpers
import a_plugin.ViewBindingLookup
import a_plugin.ViewInsets
import a_plugin.ViewVisibility
import a_plugin.WindowInsetsHelpers

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView

import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.GarrorioButton

/**
 * Screen for requesting a password reset. The presenter comes from this activity's Koin scope, and
 * every required view in the layout is checked before use.
 */
class ForgotPasswordActivity : MvpActivity(), ForgotPasswordView {
    companion object {
        const val EMPTY_FLAG = 0
    }

    val presenterLazy: Lazy<ForgotPasswordPresenter>

    init {
        // Parameters handed to the presenter when it is resolved
        val parameters = ParameterLambdas(this, 19)
        // Resolved on the first getPresenter call rather than at construction. SYNCHRONIZED means
        // concurrent first calls still get a single instance.
        presenterLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            KoinScopes.getKoinScope(this).get(ForgotPasswordPresenter::class, null, parameters)
        }
    }

    override fun getPresenter(): ForgotPasswordPresenter = presenterLazy.value

    lateinit var binding: ForgotPasswordActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityThemeHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        // Inflated without a parent. The root must be a CoordinatorLayout, or the cast below
        // throws ClassCastException.
        val view = layoutInflater.inflate(R.layout.forgot_password_activity, null, false)
        // Holds the id of the view being looked up, reported if it is missing
        var missingId = R.id.appbar
        // Required views are looked up in a fixed order, and the first null one ends the chain.
        // The credentials text and content title are only checked for presence and are not kept in
        // the binding.
        val appbar: AppBarLayout? = ViewBindingLookup.findChildViewById(view, R.id.appbar)
        if (appbar != null) {
            missingId = R.id.buttonContainer
            val buttonContainer: ConstraintLayout? = ViewBindingLookup.findChildViewById(view, R.id.buttonContainer)
            if (buttonContainer != null) {
                missingId = R.id.credentialsText
                if (ViewBindingLookup.findChildViewById<TextView>(view, R.id.credentialsText) != null) {
                    missingId = R.id.forgotPasswordButton
                    val forgotPasswordButton: GarrorioButton? =
                        ViewBindingLookup.findChildViewById(view, R.id.forgotPasswordButton)
                    if (forgotPasswordButton != null) {
                        missingId = R.id.forgotPasswordContentTitle
                        if (ViewBindingLookup.findChildViewById<TextView>(view, R.id.forgotPasswordContentTitle) != null) {
                            missingId = R.id.forgotPasswordUserName
                            val forgotPasswordUserName: ComposeView? =
                                ViewBindingLookup.findChildViewById(view, R.id.forgotPasswordUserName)
                            if (forgotPasswordUserName != null) {
                                missingId = R.id.scrollContainer
                                val scrollContainer: NestedScrollView? =
                                    ViewBindingLookup.findChildViewById(view, R.id.scrollContainer)
                                if (scrollContainer != null) {
                                    missingId = R.id.toolbar
                                    val toolbar: MaterialToolbar? = ViewBindingLookup.findChildViewById(view, R.id.toolbar)
                                    if (toolbar != null) {
                                        val root = view as CoordinatorLayout
                                        val forgotPasswordBinding = ForgotPasswordActivityBinding(
                                            root, appbar, buttonContainer, forgotPasswordButton,
                                            forgotPasswordUserName, scrollContainer, toolbar
                                        )
                                        setContentView(root)

                                        ToolbarHelpers.setupToolbarWithCollapsingTitle(this, toolbar, false, 4)
                                        AppBarScrolling.applyScrollFlags(toolbar)
                                        appbar.e()

                                        ComposeViewHelpers.setComposeViewContent(
                                            forgotPasswordUserName,
                                            ComposableLambdaWrapper(295356824, true, ComposeContentLambdas(this, 10))
                                        )

                                        ViewInsets.applyToolbarInsets(toolbar)
                                        WindowInsetsHelpers.applyFallbackWindowInsets(scrollContainer, InsetsLambdas(27))
                                        WindowInsetsHelpers.applyFallbackWindowInsets(buttonContainer, InsetsLambdas(28))
                                        // Assigned only after every view is found and set up. If
                                        // onCreate throws, binding stays uninitialized and later
                                        // reads throw UninitializedPropertyAccessException.
                                        binding = forgotPasswordBinding

                                        // Restores the typed user name only when the activity is
                                        // recreated; an absent key yields an empty string. The key
                                        // must match the one written in onSaveInstanceState.
                                        if (savedInstanceState != null) {
                                            getPresenter().onUserNameChanged(
                                                savedInstanceState.getString("CUSTOMER_RECIPE_INPUT", "")
                                            )
                                        }

                                        MenuProviders.addDefaultMenuProvider(this)
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId then holds that view's id, which is
        // resolved to its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Click and scroll listeners are removed while paused and attached again in onResume.
     */
    override fun onPause() {
        super.onPause()
        (binding.forgotPasswordButton as GarrorioButton).setOnClickListener(null)
        (binding.scrollContainer as NestedScrollView).setOnScrollChangeListener(null)
    }

    override fun onResume() {
        super.onResume()
        (binding.forgotPasswordButton as GarrorioButton).setOnClickListener(ClickListenerLambdas(this, 17))
        AppBarScrolling.bindAppBarScroll(
            binding.appbar as AppBarLayout,
            binding.scrollContainer as NestedScrollView,
            null
        )
        // Pushes the current user name back to the presenter on every resume. The cast throws if
        // the state value is null or not a String.
        getPresenter().onUserNameChanged(getPresenter().userNameState.value as String)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("CUSTOMER_RECIPE_INPUT", getPresenter().userNameState.value as String)
    }

    override fun updateLoadingView(isLoading: Boolean) {
        ViewVisibility.setVisibleOrGone(findViewById<View>(R.id.loadingView), isLoading)
    }
}
