/*
 * Building blocks of the dev settings screen in Compose: thin wrappers over Material 3's Button
 * and Text, and titled sections that each sit in a DevSectionContainer. The sections hold no
 * state. They get the authentication flag, the loading flag, the tokens and the click callbacks
 * from their caller. Every button row goes through DevSettingsButtonRow, which gives it the full
 * width and a test tag. Rows that start work are disabled while isLoading is true.
 * DashboardNavigator is the interface through which the screen opens other views.
 */
package a_plugin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.text.DateFormat
import java.util.Date

/**
 * A status line of the dev settings: a success or an error text.
 */
data class StatusMessageState(val text: String, val isSuccess: Boolean)

/**
 * Where the dev settings lead: the communication hub dashboard and the core sign-in.
 */
interface DashboardNavigator {
    fun openCommunicationHub()

    fun openLogin()
}

/**
 * Hands its arguments straight to Material 3's Button, with the text as its only content.
 */
@Composable
fun AppButton(onClick: () -> Unit, modifier: Modifier, text: String, shape: Shape) {
    Button(onClick = onClick, modifier = modifier, shape = shape) {
        Text(text)
    }
}

/**
 * A textAlign of null, the default here, leaves the alignment to Text's own default.
 */
@Composable
fun StyledText(text: String, style: TextStyle, modifier: Modifier, color: Color, textAlign: TextAlign? = null) {
    Text(text = text, style = style, modifier = modifier, color = color, textAlign = textAlign)
}

/**
 * The app's version, as the package manager reports it.
 */
@Composable
fun CoreVersionSection(modifier: Modifier) {
    val context = LocalContext.current
    // Flags 0 ask for the basic package info of the app itself, read again on each composition; a
    // null versionName shows as "-".
    val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "-"
    StyledText("Version $version", appTypography().body, modifier, appColors().content.primary)
}

/**
 * Logged in: log out; logged out: sign in by code grant. Both wait while loading.
 */
@Composable
fun AuthActionsSection(isAuthenticated: Boolean, isLoading: Boolean, onLogout: () -> Unit, onCodeGrant: () -> Unit) {
    com.garrorio.mobile.plugin.mg.development.settings.ui.components.DevSectionContainer(title = "Authentication") {
        // Only one action is shown at a time, chosen by isAuthenticated; !isLoading greys it out
        // while loading.
        if (isAuthenticated) {
            DevSettingsButtonRow("Log out", "dev_settings_logout", !isLoading, onLogout)
        } else {
            DevSettingsButtonRow("Code grant", "dev_settings_code_grant", !isLoading, onCodeGrant)
        }
    }
}

/**
 * The stored session's tokens, with when the access token expires, and the refresh actions.
 */
@Composable
fun TokenStatusSection(
    tokens: ShoppingListState,
    isLoading: Boolean,
    onRefresh: () -> Unit,
    onTestAutoRefresh: () -> Unit,
    onTestAutoRefreshExpired: () -> Unit,
    onTestAutoRefreshConcurrent: () -> Unit,
) {
    com.garrorio.mobile.plugin.mg.development.settings.ui.components.DevSectionContainer(title = "Tokens") {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("Login: ${tokens.loginType}", modifier = Modifier.testTag("dev_settings_token_login_type"))
            // expiresAt goes into Date, so it is read as epoch milliseconds and formatted in the
            // device's default locale and time zone.
            Text("Access token expires: ${DateFormat.getDateTimeInstance().format(Date(tokens.expiresAt))}")
            // All four rows share the one isLoading flag, so they are disabled together while it
            // is true.
            DevSettingsButtonRow("Refresh token", "dev_settings_refresh", !isLoading, onRefresh)
            DevSettingsButtonRow("Test auto refresh", "dev_settings_test_auto_refresh", !isLoading, onTestAutoRefresh)
            DevSettingsButtonRow("Test auto refresh (expired)", "dev_settings_test_auto_refresh_expired", !isLoading, onTestAutoRefreshExpired)
            DevSettingsButtonRow("Test auto refresh (concurrent)", "dev_settings_test_auto_refresh_concurrent", !isLoading, onTestAutoRefreshConcurrent)
        }
    }
}

@Composable
fun OpenOtherViewsSection(onOpenCommunicationHub: () -> Unit) {
    com.garrorio.mobile.plugin.mg.development.settings.ui.components.DevSectionContainer(title = "Other views") {
        // Enabled is fixed to true: opening the hub does not wait for any loading.
        DevSettingsButtonRow("Communication hub", "dev_settings_communication_hub", true, onOpenCommunicationHub)
    }
}

@Composable
private fun DevSettingsButtonRow(text: String, tag: String, enabled: Boolean, onClick: () -> Unit) {
    // The tag, for example "dev_settings_logout", lets UI tests find each row; fillMaxWidth
    // stretches every button to the section's width.
    com.garrorio.mobile.core.internal.plugins.devsettings.DevSettingsButton(
        text = text,
        modifier = Modifier.fillMaxWidth().testTag(tag),
        enabled = enabled,
        onClick = onClick
    )
}
