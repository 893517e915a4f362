package com.garrorio.mobile.plugin.core.development.settings.ui.devsettings.components

import a_plugin.AppHelpers
import a_plugin.AppTypographyTheme
import a_plugin.MaterialThemeHolder
import a_plugin.MiscUtils
import a_plugin.ServerConfig
import a_plugin.withTestTag

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.garrorio.mobile.core.internal.plugins.devsettings.DevSettingsButton

/**
 * This is stateless: the caller owns the selection, dirty and applying flags, and reacts to both
 * callbacks.
 */
@Composable
fun EnvironmentSection(
    currentEnvironment: ServerConfig,
    selectedEnvironment: ServerConfig,
    availableEnvironments: List<ServerConfig>,
    isDirty: Boolean,
    isApplying: Boolean,
    onSelectEnvironment: (ServerConfig) -> Unit,
    onApply: () -> Unit,
    modifier: Modifier = Modifier
) {
    DevSectionContainer(
        title = "Environment",
        icon = MiscUtils.getPersonIcon(),
        modifier = modifier
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The dot and label follow currentEnvironment, not the pending selection, until
                // the caller applies and passes a new current value.
                IndicatorDot(environmentAccentColor(currentEnvironment))
                Column(modifier = Modifier.weight(1f)) {
                    Text("Current:", style = AppHelpers.currentAppConfig().caption, color = MaterialThemeHolder.currentTheme().neutral.muted)
                    Text(
                        text = environmentDisplayName(currentEnvironment),
                        style = AppHelpers.currentAppConfig().emphasis,
                        modifier = Modifier.withTestTag("dev_settings_current_environment"),
                        color = environmentAccentColor(currentEnvironment)
                    )
                }
            }

            // With an empty list, neither the buttons nor Apply are shown; only the current
            // environment and the logout note remain.
            if (availableEnvironments.isNotEmpty()) {
                SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth()) {
                    availableEnvironments.forEachIndexed { index, environment ->
                        val isSelected = selectedEnvironment.name.equals(environment.name, ignoreCase = true)
                        // Clicks are dropped while applying, on top of enabled = false, so a
                        // switch cannot start during an apply.
                        SegmentedButton(
                            selected = isSelected, onClick = { if (!isApplying) onSelectEnvironment(environment) },
                            shape = SegmentedButtonDefaults.itemShape(index, availableEnvironments.size),
                            modifier = Modifier.wrapContentWidth().withTestTag("env_button_${environment.name}"),
                            enabled = !isApplying,
                            colors = SegmentedButtonDefaults.colors(
                                MaterialThemeHolder.currentTheme().primary.container, MaterialThemeHolder.currentTheme().neutral.onPrimary, MaterialThemeHolder.currentTheme().primary.outline, MaterialThemeHolder.currentTheme().neutral.background,
                                MaterialThemeHolder.currentTheme().primary.subdued, MaterialThemeHolder.currentTheme().neutral.disabled, MaterialThemeHolder.currentTheme().primary.subdued, MaterialThemeHolder.currentTheme().neutral.disabled
                            )
                        ) {
                            Text(
                                environmentDisplayName(environment),
                                style = AppHelpers.currentAppConfig().body,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                }

                // Apply is enabled only when the choice differs from the current one (isDirty) and
                // no apply is running.
                DevSettingsButton(
                    "Apply",
                    Modifier.withTestTag("dev_settings_apply_environment"),
                    isDirty && !isApplying,
                    onApply
                )
            }

            // This note is shown even when no environments are offered.
            Text(
                "You will be logged out after an environment switch.",
                style = AppHelpers.currentAppConfig().body,
                color = MaterialThemeHolder.currentTheme().neutral.subtle
            )
        }
    }
}

@Composable
private fun IndicatorDot(color: Color) {
    Box(
        modifier = Modifier.size(12.dp)
            .clip(CircleShape)
            .background(color)
            .border(1.dp, MaterialThemeHolder.currentTheme().border.standard, CircleShape)
    )
}

@Preview
@Composable
private fun EnvironmentSectionPreview() {
    AppTypographyTheme {
        EnvironmentSection(
            currentEnvironment = ServerConfig.Prod,
            selectedEnvironment = ServerConfig.Prod,
            availableEnvironments = listOf(ServerConfig.Prod, ServerConfig.Integration),
            isDirty = false,
            isApplying = false,
            onSelectEnvironment = {},
            onApply = {}
        )
    }
}

// Picks the accent by substring of the lowercased environment name.
@Composable
private fun environmentAccentColor(environment: ServerConfig): Color {
    val normalized = environment.name.lowercase()
    // Order matters because the first match wins: a name containing "prod" always gets the
    // production accent, even if it also contains "int", "test", "demo" or "dev".
    return when {
        "prod" in normalized -> MaterialThemeHolder.currentTheme().neutral.productionAccent
        "int" in normalized || "test" in normalized -> MaterialThemeHolder.currentTheme().neutral.testAccent
        "demo" in normalized || "dev" in normalized -> MaterialThemeHolder.currentTheme().neutral.developmentAccent
        else -> MaterialThemeHolder.currentTheme().neutral.defaultAccent
    }
}

/**
 * This has no else branch, so a new ServerConfig subtype will not compile until it gets a label
 * here.
 */
private fun environmentDisplayName(environment: ServerConfig): String = when (environment) {
    is ServerConfig.Prod -> "Prod"
    is ServerConfig.Integration -> "Integration"
    is ServerConfig.Demo -> "Demo"
    is ServerConfig.ContentStaging -> "Content Staging"
}
