/*
 * Renders a Material 3 AlertDialog from a PopUpConfiguration, and draws nothing when isShown is
 * false. PopUp derives one arrangement and one text alignment from isContentCentered and passes
 * them to private render helpers. Those helpers fill the dialog's icon, title, body and button
 * slots. A null configuration field leaves its slot empty, so a dialog can show any subset of
 * these parts. PopUp never changes isShown itself, so the caller must hide the dialog by updating
 * the configuration from onDismiss or from a button's onClick.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components

import a_plugin.FSBTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.garrorio.uicomponents.android.fsb.compose.FSBOutlinedTextIconButton
import com.garrorio.uicomponents.android.fsb.compose.FSBTextIconButton

@Composable
fun PopUp(
    modifier: Modifier = Modifier,
    configuration: PopUpConfiguration,
) {
    // Returning early skips composing the dialog entirely, so the dialog is hidden by recomposing
    // with isShown set to false.
    if (!configuration.isShown) return

    // Both values come from the same flag so the title row and the text agree: centered gives
    // Arrangement.Center and TextAlign.Center, and otherwise both are Start.
    val contentArrangement = if (configuration.isContentCentered) Arrangement.Center else Arrangement.Start
    val textAlign = if (configuration.isContentCentered) TextAlign.Center else TextAlign.Start

    // A back press or a tap outside calls onDismiss if one is set; with no callback the request
    // does nothing and the dialog stays until isShown changes.
    AlertDialog(
        onDismissRequest = {
            configuration.onDismiss?.invoke()
        },
        confirmButton = {
            renderConfirmButton(configuration)
        },
        modifier = modifier,
        dismissButton = {
            renderDismissButton(configuration)
        },
        // A centered layout shows the icon above the title, otherwise it sits inline with the title
        icon = configuration.icon?.takeIf { configuration.isContentCentered }?.let {
            // Slot lambdas are created only for non-null values, so AlertDialog leaves out the
            // slot instead of reserving space for an empty one.
            @Composable { renderIcon(it) }
        },
        title = configuration.title?.let {
            @Composable { renderTitle(contentArrangement, configuration, it, textAlign) }
        },
        text = configuration.body?.let {
            @Composable { renderBodyText(it, textAlign) }
        },
        containerColor = FSBTheme.colors.surface,
    )
}

/**
 * Every icon is tinted with onBackground, which replaces the painter's own colors.
 */
@Composable
private fun renderIcon(config: PopUpIconConfig) {
    Icon(
        painter = config.painter,
        contentDescription = config.contentDescription,
        tint = FSBTheme.colors.onBackground,
    )
}

@Composable
private fun renderTitle(
    arrangement: Arrangement.Horizontal,
    configuration: PopUpConfiguration,
    title: String,
    textAlign: TextAlign,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = arrangement,
    ) {
        // In the uncentered layout the icon is drawn here, before the title, with an 8 dp gap.
        // This code runs only when a title exists, so an uncentered icon without a title is not
        // shown.
        if (!configuration.isContentCentered) {
            configuration.icon?.let {
                renderIcon(it)
                Spacer(modifier = Modifier.width(8.dp))
            }
        }

        // fillMaxWidth gives the text the whole row width, so textAlign has room to take effect.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .testTag(PopUpTestTags.POP_UP_TITLE_TAG),
            text = title,
            color = FSBTheme.colors.onBackground,
            style = FSBTheme.typography.headingS,
            textAlign = textAlign,
        )
    }
}

@Composable
private fun renderBodyText(body: String, textAlign: TextAlign) {
    // verticalScroll lets a long body scroll inside the dialog, and the remembered state keeps its
    // position across recompositions.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .testTag(PopUpTestTags.POP_UP_BODY_TAG),
        text = body,
        color = FSBTheme.colors.onBackgroundVariant,
        style = FSBTheme.typography.body,
        textAlign = textAlign,
    )
}

@Composable
private fun renderDismissButton(configuration: PopUpConfiguration) {
    configuration.dismiss?.let {
        PopUpButton(
            config = it,
            modifier = Modifier.testTag(PopUpTestTags.POP_UP_DISMISS_BUTTON_TAG),
        )
    }
}

/**
 * confirmButton is a required AlertDialog slot, so a null confirm config produces an empty lambda
 * rather than omitting the slot.
 */
@Composable
private fun renderConfirmButton(configuration: PopUpConfiguration) {
    configuration.confirm?.let {
        PopUpButton(
            config = it,
            modifier = Modifier.testTag(PopUpTestTags.POP_UP_CONFIRM_BUTTON_TAG),
        )
    }
}

@Composable
private fun PopUpButton(
    config: PopUpButtonConfig,
    modifier: Modifier,
) {
    // Each style picks a different FSB button, and both get the same click handler, text and
    // test-tag modifier.
    when (config.style) {
        PopUpButtonStyle.PRIMARY -> FSBTextIconButton(
            onClick = config.onClick,
            text = config.text,
            modifier = modifier,
        )
        PopUpButtonStyle.TERTIARY -> FSBOutlinedTextIconButton(
            onClick = config.onClick,
            text = config.text,
            modifier = modifier,
        )
    }
}

//region PreviewComposables

@PreviewLightDark
@Composable
private fun PopUpPreview() {
    // The preview is wrapped in FSBTheme because the helpers read FSBTheme colors and typography.
    FSBTheme {
        PopUp(
            configuration =
                PopUpConfiguration(
                    isShown = true,
                    title = "Pop Up title",
                    body = "PopUp Body text. PopUp Body text. PopUp Body text. PopUp Body text.",
                    confirm = PopUpButtonConfig(
                        text = "Confirm",
                        style = PopUpButtonStyle.PRIMARY,
                        onClick = { },
                    ),
                    dismiss = PopUpButtonConfig(
                        text = "Dismiss",
                        style = PopUpButtonStyle.TERTIARY,
                        onClick = { },
                    ),
                ),
        )
    }
}

//endregion
