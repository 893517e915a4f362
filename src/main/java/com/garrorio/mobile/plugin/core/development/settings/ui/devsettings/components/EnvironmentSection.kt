/*
 * Renders a developer-settings section that shows the active server environment, a segmented
 * picker for choosing another one, and an Apply button. The caller owns all state: it passes the
 * current and selected configs, the list of choices and the dirty and applying flags, and it gets
 * picks and apply requests back through the two callbacks. Accent colors come from the
 * environment's name text, while labels come from its ServerConfig subtype. While isApplying is
 * true, the picker and Apply both refuse input.
 */
package com.garrorio.mobile.plugin.core.development.settings.ui.devsettings.components

import a_plugin.AppTheme
import a_plugin.ServerConfig
import a_plugin.appColors
import a_plugin.appTypography
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.ui.platform.testTag
import com.garrorio.mobile.plugin.mg.development.settings.ui.components.DevSectionContainer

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
        icon = Icons.Filled.Person,
        modifier = modifier
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The dot and the name below both take their color from the current environment,
                // not the selected one, so they stay put until the caller switches.
                IndicatorDot(environmentAccentColor(currentEnvironment))
                Column(modifier = Modifier.weight(1f)) {
                    Text("Current:", style = appTypography().caption, color = appColors().content.tertiary)
                    Text(
                        text = environmentDisplayName(currentEnvironment),
                        style = appTypography().subtitle,
                        modifier = Modifier.testTag("dev_settings_current_environment"),
                        color = environmentAccentColor(currentEnvironment)
                    )
                }
            }

            // With an empty list, neither the picker nor Apply is drawn. Only the current label
            // and the logout notice remain.
            if (availableEnvironments.isNotEmpty()) {
                SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth()) {
                    availableEnvironments.forEachIndexed { index, environment ->
                        val isSelected = selectedEnvironment.name.equals(environment.name, ignoreCase = true)
                        // The click handler checks isApplying again even though enabled is already
                        // false, so a click that still gets through while applying makes no
                        // selection.
                        SegmentedButton(
                            selected = isSelected, onClick = { if (!isApplying) onSelectEnvironment(environment) },
                            shape = SegmentedButtonDefaults.itemShape(index, availableEnvironments.size),
                            modifier = Modifier.wrapContentWidth().testTag("env_button_${environment.name}"),
                            enabled = !isApplying,
                            colors = SegmentedButtonDefaults.colors(
                                activeContainerColor = appColors().background.highlight, activeContentColor = appColors().content.primary, activeBorderColor = appColors().border.outline, inactiveContainerColor = appColors().background.primary,
                                inactiveContentColor = appColors().content.secondary, inactiveBorderColor = appColors().border.outline
                            )
                        ) {
                            // One line with an ellipsis keeps a long label such as "Content
                            // Staging" from wrapping and changing the button height.
                            Text(
                                environmentDisplayName(environment),
                                style = appTypography().body,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                }

                // Apply is enabled only when the caller reports a pending change and no apply is
                // running. The dirtiness itself is worked out by the caller.
                DevSettingsButton(
                    "Apply",
                    Modifier.testTag("dev_settings_apply_environment"),
                    isDirty && !isApplying,
                    onApply
                )
            }

            // This notice shows in every case, even when there is nothing to pick.
            Text(
                "You will be logged out after an environment switch.",
                style = appTypography().body,
                color = appColors().content.secondary
            )
        }
    }
}

@Composable
private fun IndicatorDot(color: Color) {
    // Clip comes before background, so the fill is circular. The border then uses the same
    // CircleShape on top.
    Box(
        modifier = Modifier.size(12.dp)
            .clip(CircleShape)
            .background(color)
            .border(1.dp, appColors().border.primary, CircleShape)
    )
}

@Preview
@Composable
private fun EnvironmentSectionPreview() {
    AppTheme {
        // Prod is both current and selected, and isDirty is false, so the preview shows Apply
        // disabled.
        EnvironmentSection(
            currentEnvironment = ServerConfig.Prod(),
            selectedEnvironment = ServerConfig.Prod(),
            availableEnvironments = listOf(ServerConfig.Prod(), ServerConfig.Int()),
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
    // The first matching branch wins. A name such as "preprod-test" contains "prod", so it gets
    // the negative color, never the warning one. A name with none of the substrings falls to
    // tertiary.
    return when {
        "prod" in normalized -> appColors().content.negative
        "int" in normalized || "test" in normalized -> appColors().content.warning
        "demo" in normalized || "dev" in normalized -> appColors().content.info
        else -> appColors().content.tertiary
    }
}

/**
 * The when has no else branch, so it must cover every ServerConfig subtype. Adding a subtype stops
 * this from compiling until a label is given here.
 */
private fun environmentDisplayName(environment: ServerConfig): String = when (environment) {
    is ServerConfig.Prod -> "Prod"
    is ServerConfig.Int -> "Integration"
    is ServerConfig.Demo -> "Demo"
    is ServerConfig.ContentStaging -> "Content Staging"
}
