/*
 * A stateless sign-in form: both outlined fields show values passed in by the caller and report
 * each edit back through callbacks, so the caller owns the text and the error state. The user name
 * field offers Next to move on. Done on the password field calls the login callback.
 */
package hc

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import com.garrorio.evromex.R

/** The user name and password fields of the sign-in form; Done on the password signs in. */
@Composable
fun LoginScreen(
    username: String,
    usernameErrorText: String,
    usernameErrorVisible: Boolean,
    password: String,
    onUsernameChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onLoginClicked: () -> Unit,
) {
    Column {
        // The supporting line exists only while usernameErrorVisible is true, so usernameErrorText
        // is ignored otherwise. The Email keyboard type only chooses the keyboard offered and does
        // not check the input.
        OutlinedTextField(
            value = username,
            onValueChange = onUsernameChanged,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.login_legacy_user_name)) },
            isError = usernameErrorVisible,
            supportingText = if (usernameErrorVisible) ({ Text(usernameErrorText) }) else null,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
        )
        // PasswordVisualTransformation masks only what is shown; the unmasked text still goes to
        // onPasswordChanged. Done calls onLoginClicked with no check of either field here, so any
        // validation is up to the caller.
        OutlinedTextField(
            value = password,
            onValueChange = onPasswordChanged,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.login_legacy_password)) },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { onLoginClicked() }),
        )
    }
}
