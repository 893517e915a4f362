/*
 * Renders a developer-settings section that shows the active server environment and lets the user
 * choose and apply another one. The parent owns all state: it passes the current and selected
 * configs, the options and two flags, and receives taps through onSelectEnvironment and the apply
 * request through onApply. Accent colors come from substring matches on the config name, and
 * labels come from the config's subtype. Test tags from EnvironmentSectionTestTags mark the
 * current label, each segmented button and the Apply button.
 */
package com.garrorio.mobile.plugin.mg.development.settings.ui.components

import a_plugin.PreviewTheme
import a_plugin.SegmentedButtonStyles
import a_plugin.ServerConfig
import a_plugin.ThemeColors
import a_plugin.ThemeTypography
import a_plugin.environmentSectionIcon
import com.garrorio.mobile.plugin.mg.development.settings.ui.ContentButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.platform.testTag

/**
 * Holds no state of its own, so a tap changes nothing visible until the parent passes back a new
 * selectedEnvironment, and the Current row changes only when currentEnvironment does.
 */
@Composable
fun EnvironmentSection(
    currentEnvironment: ServerConfig,
    selectedEnvironment: ServerConfig,
    availableEnvironments: List<ServerConfig>,
    allowNonProdEnvironments: Boolean,
    isApplying: Boolean,
    onSelectEnvironment: (ServerConfig) -> Unit,
    onApply: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The title, icon and modifier go to the container, and everything below is its content slot.
    DevSectionContainer(
        title = "Environment",
        icon = environmentSectionIcon,
        modifier = modifier,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Current environment (read-only)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The same accent color is computed again for the title below, so the dot and the
                // text always match.
                IndicatorDot(environmentAccentColor(currentEnvironment))
                // The weight lets the text column take all width left after the dot.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = "Current:",
                        style = ThemeTypography.current.caption,
                        color = ThemeColors.current.base.secondaryText,
                    )
                    Text(
                        text = environmentDisplayName(currentEnvironment),
                        style = ThemeTypography.current.title,
                        color = environmentAccentColor(currentEnvironment),
                        modifier =
                            Modifier
                                .testTag(EnvironmentSectionTestTags.CURRENT_ENVIRONMENT_TAG),
                    )
                }
            }

            // Segmented buttons, only when there are environments to choose from
            if (availableEnvironments.isNotEmpty()) {
                // Zero spacing makes the buttons touch, so their shapes form one continuous row.
                SingleChoiceSegmentedButtonRow(
                    modifier = Modifier.fillMaxWidth(),
                    space = 0.dp,
                ) {
                    // The index and list size go to buttonShape, so each button's shape can depend
                    // on its position in the row.
                    availableEnvironments.forEachIndexed { index, environment ->
                        // Only DEMO and INT can be picked, and nothing while a switch is being applied
                        val isEnabled = !isApplying && (environment.name == "DEMO" || environment.name == "INT")
                        // Highlighting follows the parent's selectedEnvironment, ignoring case.
                        // The enable check above compares names exactly, so "Demo" would still be
                        // highlighted while matching neither "DEMO" nor "INT".
                        val isSelected = environment.name.equals(selectedEnvironment.name, ignoreCase = true)

                        SegmentedButton(
                            selected = isSelected,
                            onClick = {
                                if (!isApplying) {
                                    // The name restriction is applied only through enabled,
                                    // because a disabled SegmentedButton does not invoke onClick.
                                    // The isApplying check repeats that guard inside the handler.
                                    onSelectEnvironment(environment)
                                }
                            },
                            shape = SegmentedButtonStyles.buttonShape(index, availableEnvironments.size),
                            modifier =
                                Modifier
                                    .wrapContentWidth()
                                    .testTag(EnvironmentSectionTestTags.SEGMENTED_BUTTON_TAG),
                            enabled = isEnabled,
                            colors =
                                SegmentedButtonStyles.buttonColors(
                                    ThemeColors.current.accent.strong,
                                    ThemeColors.current.base.onAccent,
                                    ThemeColors.current.accent.medium,
                                    ThemeColors.current.base.background,
                                    ThemeColors.current.accent.subtle,
                                    ThemeColors.current.base.divider,
                                    ThemeColors.current.accent.subtle,
                                    ThemeColors.current.base.divider,
                                ),
                            label = {
                                Text(
                                    text = environmentDisplayName(environment),
                                    style = ThemeTypography.current.body,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                )
                            },
                        )
                    }
                }

                // Apply is enabled by allowNonProdEnvironments and isApplying only, not by whether
                // the selection differs from the current environment. It is hidden together with
                // the buttons when the list is empty.
                ContentButton(
                    text = "Apply",
                    modifier = Modifier.testTag(EnvironmentSectionTestTags.APPLY_BUTTON_TAG),
                    enabled = allowNonProdEnvironments && !isApplying,
                    onClick = onApply,
                )
            }

            // Footer message
            Text(
                text = "You will be logged out after an environment switch.",
                style = ThemeTypography.current.body,
                color = ThemeColors.current.base.hintText,
            )
        }
    }
}

/**
 * Shows Prod as both current and selected, with three options and nothing being applied.
 */
@Composable
private fun EnvironmentSectionPreview() {
    PreviewTheme {
        EnvironmentSection(
            currentEnvironment = ServerConfig.Prod,
            selectedEnvironment = ServerConfig.Prod,
            availableEnvironments = listOf(ServerConfig.Prod, ServerConfig.Integration, ServerConfig.Demo),
            allowNonProdEnvironments = true,
            isApplying = false,
            onSelectEnvironment = {},
            onApply = {},
        )
    }
}

@Composable
private fun IndicatorDot(color: Color) {
    // The border uses the same CircleShape as the clip, so the outline follows the circle and not
    // the square bounds.
    Box(
        modifier =
            Modifier
                .size(12.dp)
                .clip(CircleShape)
                .background(color = color)
                .border(width = 1.dp, color = ThemeColors.current.outline.regular, shape = CircleShape),
    )
}

/**
 * Marked composable because it reads ThemeColors.current.
 */
@Composable
private fun environmentAccentColor(environment: ServerConfig): Color {
    // Lowercasing makes every match below case-insensitive. For example, "INT" becomes "int" and
    // gets the integration accent.
    val envName = environment.name.lowercase()
    // Branch order decides overlaps. A name containing both "prod" and "dev" gets the prod accent,
    // because the first true branch wins.
    return when {
        envName.contains("prod") -> ThemeColors.current.base.prodAccent
        envName.contains("int") || envName.contains("test") -> ThemeColors.current.base.integrationAccent
        envName.contains("demo") || envName.contains("dev") -> ThemeColors.current.base.devAccent
        else -> ThemeColors.current.base.defaultAccent
    }
}

/**
 * The when has no else branch, so it compiles only while these four cases cover every ServerConfig
 * subtype. A new subtype needs a label here before the code builds.
 */
private fun environmentDisplayName(environment: ServerConfig): String =
    when (environment) {
        is ServerConfig.Prod -> "Prod"
        is ServerConfig.Integration -> "Integration"
        is ServerConfig.Demo -> "Demo"
        is ServerConfig.ContentStaging -> "Content Staging"
    }
