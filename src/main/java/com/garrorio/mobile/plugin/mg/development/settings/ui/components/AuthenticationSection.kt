/*
 * Compose UI for a developer settings screen, built from two public sections: authentication, and
 * token management. The authentication section shows a sign-in button, with a status line and
 * logout button above it when isProductionReady is true. The token management section lists the
 * access and refresh tokens, the minutes left until expiry and three refresh-test buttons. Every
 * action is a caller-supplied callback, and isUnderMaintenance disables every button in both
 * sections. Private AccentButton and DangerButton give all buttons the same full-width, 48dp,
 * rounded look, while TokenValueRow keeps its own expanded flag and uses displayToken to shorten
 * long tokens.
 */
package com.garrorio.mobile.plugin.mg.development.settings.ui.components

import a_plugin.AppTheme
import a_plugin.IconRenderer
import a_plugin.Res
import a_plugin.ShoppingListState
import a_plugin.Text
import a_plugin.ThemeAccessor
import a_plugin.TypographyAccessor
import a_plugin.auto_refresh
import a_plugin.eprel
import a_plugin.logout
import a_plugin.recipe_collection
import a_plugin.signin

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import kotlin.time.Clock
import kotlin.ranges.coerceAtLeast

import org.jetbrains.compose.resources.vectorResource

/**
 * Renders inside DevSectionContainer. The sign-in button is emitted on every call, even when the
 * authenticated summary is shown, so both sign-in and logout can be visible at once. Only
 * isProductionReady decides whether the summary appears, and only isUnderMaintenance decides
 * whether the buttons accept taps.
 */
@Composable
fun AuthenticationSection(
    isProductionReady: Boolean,
    isUnderMaintenance: Boolean,
    onLogout: () -> Unit,
    onCodeGrant: () -> Unit,
    modifier: Modifier = Modifier
) {
    DevSectionContainer(
        title = "Authentication",
        icon = vectorResource(Res.drawable.recipe_collection),
        modifier = modifier
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            if (isProductionReady) {
                AuthenticatedSummary(onLogout = onLogout, isUnderMaintenance = isUnderMaintenance)
            }

            AccentButton(
                text = "Sign in",
                icon = vectorResource(Res.drawable.signin),
                backgroundColor = ThemeAccessor.color.background.accent,
                contentColor = ThemeAccessor.color.content.onAccent,
                enabled = !isUnderMaintenance,
                onClick = onCodeGrant,
            )
        }
    }
}

/**
 * Shows a success-tinted icon with the "Authenticated" label and a logout button below it. The
 * label carries the test tag "authenticated_text_tag" so tests can find it, and the logout button
 * shares the maintenance flag with the other buttons.
 */
@Composable
private fun AuthenticatedSummary(
    onLogout: () -> Unit,
    isUnderMaintenance: Boolean,
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconRenderer(
                vectorResource(Res.drawable.signin),
                null,
                tint = ThemeAccessor.color.content.success
            )
            Text(
                modifier = Modifier.testTag("authenticated_text_tag"),
                text = "Authenticated",
                style = TypographyAccessor.typography.button,
                color = ThemeAccessor.color.content.primary
            )
        }
        DangerButton(
            text = "Logout",
            icon = vectorResource(Res.drawable.logout),
            enabled = !isUnderMaintenance,
            onClick = onLogout,
        )
    }
}

/**
 * Uses isProductionReady = true so the preview shows the summary, the logout button and the
 * sign-in button together.
 */
@Composable
@Preview
private fun AuthenticationSectionPreview() {
    AppTheme {
        AuthenticationSection(
            isProductionReady = true,
            isUnderMaintenance = false,
            onLogout = {},
            onCodeGrant = {},
        )
    }
}

/**
 * Emits nothing unless both token strings are non-empty. When it renders, it shows the two token
 * rows, an optional expiry line and three accent buttons, each wired straight to its callback.
 */
@Composable
fun TokenManagementSection(
    tokens: ShoppingListState,
    isUnderMaintenance: Boolean,
    onRefresh: () -> Unit,
    onTestAutoRefresh: () -> Unit,
    onTestAutoRefreshConcurrent: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The section is only shown when both tokens are present
    if (tokens.refresh.isNotEmpty() && tokens.access.isNotEmpty()) {
        DevSectionContainer(
            title = "Token Management",
            icon = vectorResource(Res.drawable.signin),
            modifier = modifier
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                TokenValueRow(label = "Access Token", token = tokens.access)
                HorizontalDivider(color = ThemeAccessor.color.border.divider)
                TokenValueRow(label = "Refresh Token", token = tokens.refresh)

                // The expiry line is built only when tokens.expiry is non-null; a null expiry
                // leaves the token rows and buttons unchanged.
                tokens.expiry?.let { expiresAt ->
                    val nowSeconds: Long = Clock.System.now().toEpochMilliseconds() / 1000
                    // An expiry in the past gives a negative difference, which is clamped to 0 so
                    // that the check below hides the row. For example, expiresAt = now - 50 gives
                    // 0.
                    val secondsUntilExpiry = (expiresAt.toLong() - nowSeconds).coerceAtLeast(0)
                    if (secondsUntilExpiry > 0) {
                        // Integer division truncates, and the floor of 1 keeps a short remaining
                        // time from showing as zero. For example, 150 seconds gives 2 minutes, and
                        // 30 seconds gives 30 / 60 = 0, which is raised to 1 and shown as "1
                        // minutes".
                        val minutes = (secondsUntilExpiry / 60).coerceAtLeast(1)
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            IconRenderer(
                                vectorResource(Res.drawable.signin),
                                null,
                                tint = ThemeAccessor.color.content.highlight
                            )
                            Spacer(Modifier.width(8.dp))
                            Text(
                                text = "Expires in",
                                style = TypographyAccessor.typography.caption,
                                color = ThemeAccessor.color.content.secondary
                            )
                            Spacer(Modifier.width(4.dp))
                            Text(
                                text = "$minutes minutes",
                                style = TypographyAccessor.typography.captionStrong,
                                color = ThemeAccessor.color.content.highlight
                            )
                        }
                    }
                }

                AccentButton(
                    text = "Refresh Token",
                    icon = vectorResource(Res.drawable.eprel),
                    backgroundColor = ThemeAccessor.color.background.accent,
                    contentColor = ThemeAccessor.color.content.onAccent,
                    enabled = !isUnderMaintenance,
                    onClick = onRefresh,
                )

                AccentButton(
                    text = "Test Auto Refresh",
                    icon = vectorResource(Res.drawable.auto_refresh),
                    backgroundColor = ThemeAccessor.color.background.accent,
                    contentColor = ThemeAccessor.color.content.onAccent,
                    enabled = !isUnderMaintenance,
                    onClick = onTestAutoRefresh,
                )

                AccentButton(
                    text = "Test Auto Refresh (Concurrent)",
                    icon = vectorResource(Res.drawable.auto_refresh),
                    backgroundColor = ThemeAccessor.color.background.accent,
                    contentColor = ThemeAccessor.color.content.onAccent,
                    enabled = !isUnderMaintenance,
                    onClick = onTestAutoRefreshConcurrent,
                )
            }
        }
    }
}

/**
 * Both tokens are non-empty so the section renders. "preview-access-token" is exactly 20
 * characters and is shown whole. "preview-refresh-token" is 21 characters, so it appears
 * abbreviated until tapped.
 */
@Composable
@Preview
private fun TokenManagementSectionPreview() {
    AppTheme {
        TokenManagementSection(
            tokens = ShoppingListState(
                access = "preview-access-token",
                refresh = "preview-refresh-token",
            ),
            isUnderMaintenance = false,
            onRefresh = {},
            onTestAutoRefresh = {},
            onTestAutoRefreshConcurrent = {},
        )
    }
}

/**
 * Shared style for the non-destructive buttons. Every AccentButton gets the same test tag
 * "accent_button_tag", so a tag lookup matches all of them and is not unique per button. When
 * disabled, the container and content colors come from the theme's disabled colors. The label's
 * Text always uses the onAccent color that is set on it directly.
 */
@Composable
private fun AccentButton(
    text: String,
    backgroundColor: Color,
    contentColor: Color,
    onClick: () -> Unit,
    enabled: Boolean,
    icon: ImageVector,
) {
    Button(
        modifier = Modifier.fillMaxWidth().height(48.dp).testTag("accent_button_tag"),
        onClick = onClick,
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = backgroundColor,
            contentColor = contentColor,
            disabledContainerColor = ThemeAccessor.color.background.disabled,
            disabledContentColor = ThemeAccessor.color.content.disabled,
        ),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconRenderer(icon, null)
            Text(
                text = text,
                style = TypographyAccessor.typography.button,
                color = ThemeAccessor.color.content.onAccent
            )
        }
    }
}

/**
 * Same size, shape and layout as AccentButton, but with a fixed danger background and no test tag.
 * The label is likewise drawn with onAccent.
 */
@Composable
private fun DangerButton(
    text: String,
    icon: ImageVector,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    Button(
        modifier = Modifier.fillMaxWidth().height(48.dp),
        onClick = onClick,
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = ThemeAccessor.color.background.danger,
            contentColor = ThemeAccessor.color.content.onAccent,
            disabledContainerColor = ThemeAccessor.color.background.disabled,
            disabledContentColor = ThemeAccessor.color.content.disabled,
        ),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconRenderer(icon, null)
            Text(
                text = text,
                style = TypographyAccessor.typography.button,
                color = ThemeAccessor.color.content.onAccent
            )
        }
    }
}

/**
 * The expanded flag is remembered per row, so each token toggles on its own, and the flag resets
 * if the row leaves the composition. Tapping anywhere in the column flips it. When collapsed, the
 * row shows the shortened string on a single line with an ellipsis. When expanded, it shows the
 * full token with no line limit.
 */
@Composable
private fun TokenValueRow(label: String, token: String) {
    var expanded by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { expanded = !expanded },
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        Text(
            text = label,
            style = TypographyAccessor.typography.label,
            color = ThemeAccessor.color.content.tertiary
        )
        Text(
            text = displayToken(token, expanded),
            style = TypographyAccessor.typography.body,
            modifier = Modifier.fillMaxWidth(),
            color = ThemeAccessor.color.content.primary,
            maxLines = if (expanded) Int.MAX_VALUE else 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Returns the token unchanged when expanded or when it is 20 characters or fewer. Otherwise it
 * keeps the first 10 and last 10 characters joined by a single ellipsis character. For example, a
 * 32-character token becomes 21 characters. Because the threshold is 20, the two kept ends never
 * overlap.
 */
private fun displayToken(token: String, expanded: Boolean): String =
    if (expanded || token.length <= 20) {
        token
    } else {
        "${token.take(10)}\u2026${token.takeLast(10)}"
    }
