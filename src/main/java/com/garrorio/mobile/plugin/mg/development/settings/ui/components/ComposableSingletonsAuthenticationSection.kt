/*
 * Holds two composable lambdas that each draw one authentication screen state inside a box with
 * the surface color and 8 dp padding, with fixed inputs and empty callbacks. The first lambda
 * shows the sign-in section, and the second shows the token section filled with sample tokens.
 * Each lambda is created once, when the object is first used, but its body runs again on every
 * composition.
 */
package com.garrorio.mobile.plugin.mg.development.settings.ui.components

import app_plugin.AccountType
import a_plugin.AuthTokens
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import kotlin.time.Clock

/** Preview content for the authentication and token management sections. */
object ComposableSingletonsAuthenticationSection {
    /**
     * This is the signed-out, idle state: isAuthenticated and isLoading are both false, and both
     * click handlers do nothing.
     */
    internal val lambda206361142: @Composable () -> Unit = @Composable {
        Box(
            modifier =
                Modifier
                    .background(
                        color = MaterialTheme.colorScheme.surface,
                        shape = RectangleShape
                    )
                    .padding(all = 8.dp)
        ) {
            AuthenticationSection(
                isAuthenticated = false,
                isLoading = false,
                onLoginClick = { },
                onLogoutClick = { }
            )
        }
    }

    internal val lambda1528968022: @Composable () -> Unit = @Composable {
        Box(
            modifier =
                Modifier
                    .background(
                        color = MaterialTheme.colorScheme.surface,
                        shape = RectangleShape
                    )
                    .padding(all = 8.dp)
        ) {
            // Expiration is in epoch seconds, ten minutes ahead. For example, 1,700,000,000,000 ms
            // becomes 1,700,000,000 s, plus 600, giving 1,700,000,600. It is computed inside the
            // composable body, so every recomposition moves it forward. There is no refresh token,
            // and labels are hidden.
            TokenManagementSection(
                tokens =
                    AuthTokens(
                        accessToken = "1234567890abcdefghijklmnopqrstuvwxyz",
                        idToken = "abcdefghijklmnopqrstuvwxyz1234567890",
                        accessTokenExpiration =
                            Clock.System.now().toEpochMilliseconds() / 1000 + 600,
                        refreshToken = null,
                        accountType = AccountType.CODE_GRANT
                    ),
                showLabels = false,
                onRefreshClick = { },
                onLogoutClick = { },
                onLoginClick = { }
            )
        }
    }
}
