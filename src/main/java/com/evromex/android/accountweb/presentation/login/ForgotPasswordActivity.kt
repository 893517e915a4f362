/*
 * Runs the forgot-password screen: a view-based layout whose user-name field is a Compose
 * TextInputField, backed by an injected ForgotPasswordViewModel. The view model holds the typed
 * user name, and the activity implements ForgotPasswordView so the model can call back to enable
 * submit, show progress or finish. Click and scroll listeners are attached in onResume and removed
 * in onPause. The user name is saved in onSaveInstanceState and fed back to the view model in
 * onCreate when the activity is recreated.
 */
package com.evromex.android.accountweb.presentation.login

import accountweb.R
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.core.view.WindowInsetsCompat
import base.LegacyBaseActivity
import com.garrorio.uicomponents.android.applyDefaultStyle
import com.garrorio.uicomponents.android.liftOnScroll
import com.garrorio.uicomponents.android.setVisibleOrGone
import components.TextInputField
import databinding.ActivityForgotPasswordBinding
import dev.chrisbanes.insetter.applyInsetter
import forgotpassword.ForgotPasswordView
import forgotpassword.ForgotPasswordViewModel
import insets.applyStatusBarInsets
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import theme.setThemedContent
import ui.setupToolbar

class ForgotPasswordActivity: LegacyBaseActivity(), ForgotPasswordView {
    /**
     * Koin resolves the view model lazily and passes this activity as its parameter, the view it
     * reports back to.
     */
    override val viewModel: ForgotPasswordViewModel by inject { parametersOf(this) }
    /**
     * Lateinit and assigned near the end of onCreate; any callback that reaches it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityForgotPasswordBinding

    @Composable
    private fun composeContent() {
        // remember keeps one FocusRequester across recompositions, so the LaunchedEffect below
        // focuses the same requester the modifier is bound to.
        val focusRequester = remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current
        // The field shows viewModel.userName.value and sends every edit to onUserNameChanged, so
        // the view model, not the field, owns the text.
        TextInputField(
            modifier = Modifier.focusRequester(focusRequester),
            value = viewModel.userName.value,
            label = stringResource(R.string.user_name_label),
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
            onValueChange = { newUserName -> viewModel.onUserNameChanged(newUserName) }
        )
        // focus the user name field as soon as the screen is shown
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
    }

    private fun setupInsets(d: ActivityForgotPasswordBinding) {
        // Combines system bars and display cutout so one inset rule covers both.
        val r = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        d.toolbar.applyStatusBarInsets()
        d.scrollContainer.applyInsetter {
            type(r) { padding(false, true, false, false, true, false, false) }
        }
        d.buttonContainer.applyInsetter {
            type(r) { padding(false, false, false, true, true, false, false) }
            // The button container reacts to IME insets separately from the bar insets above.
            type(WindowInsetsCompat.Type.ime()) { padding(false, false, false, true, true, false, true) }
        }
    }

    override fun setSubmitEnabled(enable: Boolean) {
        val bool = enable
        val binding: ActivityForgotPasswordBinding = this.binding
        binding.submitButton.setEnabled(bool)
    }

    override fun finishWithSuccess() {
        // -1 is Activity.RESULT_OK, telling the caller the reset request succeeded.
        setResult(-1)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        val inflate: ActivityForgotPasswordBinding = ActivityForgotPasswordBinding.inflate(getLayoutInflater())
        setContentView(inflate.getRoot())
        setupToolbar(inflate.toolbar, true)
        inflate.toolbar.applyDefaultStyle()
        inflate.appbar.A(true)
        val composeView = inflate.forgotPasswordUserName
        composeView.setThemedContent {
            composeContent()
        }
        setupInsets(inflate)
        binding = inflate
        val restored = savedInstanceState
        // A null bundle means a fresh start. Otherwise the saved user name is restored, and a
        // missing key gives the getString default.
        if (restored == null) {
        } else {
            viewModel.onUserNameChanged(restored.getString("CUSTOMER_RECIPE_INPUT", ""))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val it = item
        // The double negation is true only for the home (up) button, which closes the screen;
        // super is still called for every item.
        if (!(it.getItemId() != android.R.id.home)) {
            finish()
        }
        return super.onOptionsItemSelected(it)
    }

    override fun onPause() {
        super.onPause()
        val binding: ActivityForgotPasswordBinding = this.binding
        val otherscrollListener: View.OnScrollChangeListener? = null
        // Listeners set in onResume are cleared here, so clicks and scroll lifting only work while
        // the screen is resumed.
        binding.submitButton.setOnClickListener(null)
        binding.scrollContainer.setOnScrollChangeListener(otherscrollListener)
    }

    override fun onResume() {
        super.onResume()
        val b: ActivityForgotPasswordBinding = this.binding
        b.submitButton.setOnClickListener {
            // Submits the user name held by the view model, not text read from a view.
            viewModel.onResetPasswordClicked(getUserNameInput())
        }
        b.appbar.liftOnScroll(b.scrollContainer)
        // Passes the current user name back through onUserNameChanged on every resume, including
        // the first.
        viewModel.onUserNameChanged(getUserNameInput())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key onCreate reads, so the input survives recreation.
        outState.putString("CUSTOMER_RECIPE_INPUT", viewModel.userName.value)
    }

    private fun getUserNameInput(): String {
        return viewModel.userName.value
    }

    override fun setProgressVisible(visible: Boolean) {
        // Looks the progress view up by id on each call instead of going through binding.
        findViewById<View>(R.id.progress).setVisibleOrGone(visible)
    }

    companion object
}
