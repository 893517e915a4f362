/*
 * Builds the FSB button family in Compose. FSBButtonByType picks a text, secondary, outlined,
 * plain-text or shaped variant from a type key. Each variant wraps its content in a surface that
 * sets LocalContentColor from fsbTheme, provides null for LocalButtonRipple and hands off to
 * FSBButtonContainer. The text-style variants draw their label through AnimatedButtonContent,
 * which cross-fades between normal, loading and success content. FSBButtonForState reduces a
 * ButtonState to one content state before routing; the floating and shaped buttons add a drop
 * shadow, and a helper animates a color while the button is pressed.
 */
@file:JvmName("FSBButtonKt")

package com.garrorio.uicomponents.android.fsb.compose

import a_plugin.AuraFloatingActionButtonSurface
import a_plugin.ButtonActionContent
import a_plugin.ButtonState
import a_plugin.ButtonTypeKey
import a_plugin.FSBButtonContainer
import a_plugin.FSBButtonDefaults
import a_plugin.FsbShadows
import a_plugin.LoadingAction
import a_plugin.LocalButtonRipple
import a_plugin.ShadowStyle
import a_plugin.dropShadow
import a_plugin.fsbTheme
import a_plugin.minimumSize
import a_plugin.shadowOf

import androidx.compose.animation.Animatable
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.launch

/**
 * Maps the content state to an action for ButtonActionContent. Every state other than loading and
 * success, including DisabledState and DefaultState, shows the label and icon, so a disabled
 * button keeps its text.
 */
@Composable
fun AnimatedButtonContent(
    text: String,
    iconVector: ImageVector?,
    textColor: Long,
    state: ButtonContentState,
    modifier: Modifier = Modifier
) {
    // The loading state replaces the label, a success state shows its own content.
    val actionState = when {
        // Loading is checked before success, so a state that matches both branches shows the
        // loading content.
        state == LoadingState -> LoadingAction
        // The success text comes from the state itself and replaces the caller's text and icon.
        state is TextFieldState.Success -> ActionState.Success(state.successText)
        else -> ActionState.Normal(text, iconVector)
    }
    // The Box carries the caller's modifier and centers the animated content within it.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // A change in actionState, judged by equality, starts a fade-in of the new content running
        // together with a fade-out of the old. An unchanged state does not animate.
        AnimatedContent(
            targetState = actionState,
            transitionSpec = { fadeIn() togetherWith fadeOut() }
        ) { target ->
            ButtonActionContent(target, textColor)
        }
    }
}

/**
 * Only the floating shadow is added here; color, ripple and the appearance flag come from
 * FSBAuraFloatingActionButtonContainer.
 */
@Composable
fun FSBAuraFloatingActionButton(
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit,
) {
    // The shadow is chained onto the caller's modifier, so it comes after any modifiers the caller
    // set. It uses the theme's floatingButton shadow in the Button style.
    FSBAuraFloatingActionButtonContainer(
        onClick = onClick,
        enabled = enabled,
        modifier = modifier.dropShadow(shadowOf(FsbShadows.current.floatingButton, ShadowStyle.Button)),
        interactionSource = interactionSource,
        content = { content() }
    )
}

@Composable
fun FSBAuraFloatingActionButtonContainer(
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier,
    interactionSource: MutableInteractionSource,
    content: @Composable () -> Unit,
) {
    // The flag reads false on the first composition and is flipped to true by the effect after
    // that composition. This lets the surface tell its first frame apart from later ones.
    val hasAppeared = remember { mutableStateOf(false) }
    // Keyed on Unit, so the flag is set once each time this button enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        // The State object itself is passed on, not its value, so the surface reads the change
        // when the flag flips.
        hasAppeared.value = true
    }
    // Every surface in this family sets these same two locals before delegating. Only the content
    // color differs between variants.
    CompositionLocalProvider(
        LocalContentColor provides fsbTheme().colors.buttonContent,
        LocalButtonRipple provides null
    ) {
        // The caller's interaction source is passed straight through, so press events are
        // observable from outside.
        AuraFloatingActionButtonSurface(
            onClick = onClick,
            enabled = enabled,
            modifier = modifier,
            appeared = hasAppeared,
            interactionSource = interactionSource,
            content = content
        )
    }
}

/**
 * Chooses the content state from ButtonState and the enabled flag, then routes by the state's type
 * with content padding always on.
 */
@Composable
fun FSBButtonForState(
    buttonState: ButtonState,
    onClick: () -> Unit,
    modifier: Modifier,
    text: String,
    iconVector: ImageVector? = null,
    textColor: Long = FSBButtonDefaults.TextColor,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    FSBButtonByType(
        buttonType = buttonState.type,
        onClick = onClick,
        modifier = modifier,
        text = text,
        iconVector = iconVector,
        state = when {
            // Disabled takes precedence. With enabled true, isEnabled false and isLoading true,
            // the result is DisabledState, so no loading content is shown.
            !enabled || !buttonState.isEnabled -> DisabledState
            // Loading is reached only when both enabled flags are true.
            buttonState.isLoading -> LoadingState
            else -> DefaultState
        },
        textColor = textColor,
        withContentPadding = true,
        interactionSource = interactionSource
    )
}

/**
 * The text, icon, state and textColor parameters feed the text-style branches only; content feeds
 * only the shaped branch.
 */
@Composable
fun FSBButtonByType(
    buttonType: ButtonTypeKey,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String,
    iconVector: ImageVector? = null,
    state: ButtonContentState,
    textColor: Long = FSBButtonDefaults.TextColor,
    withContentPadding: Boolean = true,
    content: @Composable () -> Unit = {},
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // All variants share one shape regardless of type.
    val shape = FSBButtonDefaults.Shape
    // The padding passed here overrides each variant's default, which would otherwise be
    // contentPadding(text, iconVector). With withContentPadding false it is zero on all sides.
    val contentPadding = if (withContentPadding) FSBButtonDefaults.ContentPadding else PaddingValues(0.dp)
    // Each key maps to exactly one variant, and every variant receives the same interaction
    // source.
    when (buttonType) {
        // Filled text-and-icon variant, colored with the theme's buttonContent.
        ButtonTypeKey.TEXT_ICON -> FSBTextIconButton(
            onClick = onClick,
            modifier = modifier,
            text = text,
            iconVector = iconVector,
            textColor = textColor,
            state = state,
            contentPadding = contentPadding,
            shape = shape,
            interactionSource = interactionSource
        )
        // Secondary variant; its surface uses the same buttonContent color as the primary one.
        ButtonTypeKey.SECONDARY_TEXT_ICON -> FSBSecondaryTextIconButton(
            onClick = onClick,
            modifier = modifier,
            text = text,
            iconVector = iconVector,
            textColor = textColor,
            state = state,
            contentPadding = contentPadding,
            shape = shape,
            interactionSource = interactionSource
        )
        // Outlined variant, colored with outlinedButtonContent.
        ButtonTypeKey.OUTLINED_TEXT_ICON -> FSBOutlinedTextIconButton(
            onClick = onClick,
            modifier = modifier,
            text = text,
            iconVector = iconVector,
            textColor = textColor,
            state = state,
            contentPadding = contentPadding,
            shape = shape,
            interactionSource = interactionSource
        )
        // Plain text variant, colored with textButtonContent.
        ButtonTypeKey.TEXT -> FSBTextButton(
            onClick = onClick,
            modifier = modifier,
            text = text,
            iconVector = iconVector,
            textColor = textColor,
            state = state,
            contentPadding = contentPadding,
            shape = shape,
            interactionSource = interactionSource
        )
        // Shaped buttons get no text, icon, state or text color. They render the caller's content,
        // so content matters only for this key.
        ButtonTypeKey.SHAPED -> FSBShapedButton(
            onClick = onClick,
            modifier = modifier,
            shape = shape,
            interactionSource = interactionSource,
            content = content
        )
    }
}

/**
 * Adds the same floatingButton drop shadow as the floating action button before delegating to the
 * shaped container.
 */
@Composable
fun FSBShapedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = FSBButtonDefaults.Shape,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit = {}
) {
    // The content is wrapped in a new lambda rather than passed directly.
    FSBShapedButtonContainer(
        onClick = onClick,
        modifier = modifier.dropShadow(shadowOf(FsbShadows.current.floatingButton, ShadowStyle.Button)),
        shape = shape,
        interactionSource = interactionSource,
        content = { content() }
    )
}

/**
 * Unlike the text surfaces, this calls FSBButtonContainer without a state or content padding.
 */
@Composable
fun FSBShapedButtonContainer(
    onClick: () -> Unit,
    modifier: Modifier,
    shape: Shape,
    interactionSource: MutableInteractionSource,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalContentColor provides fsbTheme().colors.buttonContent,
        LocalButtonRipple provides null
    ) {
        FSBButtonContainer(
            onClick = onClick,
            modifier = modifier,
            shape = shape,
            interactionSource = interactionSource,
            content = content
        )
    }
}

/**
 * This is the default variant behind FSBButton and FSBIconButton. When no padding is given, it is
 * derived from the text and icon.
 */
@Composable
fun FSBTextIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String = "",
    iconVector: ImageVector? = null,
    textColor: Long = FSBButtonDefaults.TextColor,
    state: ButtonContentState = DefaultState,
    contentPadding: PaddingValues = FSBButtonDefaults.contentPadding(text, iconVector),
    shape: Shape = FSBButtonDefaults.Shape,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // The minimum size depends on whether text is non-empty, and is appended after the caller's
    // modifiers.
    FSBButtonSurface(
        onClick = onClick,
        modifier = modifier.applyButtonPadding(text),
        state = state,
        contentPadding = contentPadding,
        shape = shape,
        interactionSource = interactionSource
    ) {
        // The content receives the same state as the surface, so container and label agree on
        // loading, disabled or success.
        AnimatedButtonContent(
            text = text,
            iconVector = iconVector,
            textColor = textColor,
            state = state
        )
    }
}

/** [FSBTextIconButton] under the names its callers use (as the profile edit screen's imports name it). */
@Composable
fun FSBButton(onClick: () -> Unit, modifier: Modifier = Modifier, text: String = "", iconVector: ImageVector? = null) =
    FSBTextIconButton(onClick, modifier, text, iconVector)

/**
 * Identical to FSBButton apart from the icon parameter's name. Both always use DefaultState and
 * the default padding, shape and text color.
 */
@Composable
fun FSBIconButton(onClick: () -> Unit, modifier: Modifier = Modifier, text: String = "", icon: ImageVector? = null) =
    FSBTextIconButton(onClick, modifier, text, icon)

/**
 * The surface for the filled text variant; content color comes from the theme's buttonContent.
 */
@Composable
fun FSBButtonSurface(
    onClick: () -> Unit,
    modifier: Modifier,
    state: ButtonContentState,
    contentPadding: PaddingValues,
    shape: Shape,
    interactionSource: MutableInteractionSource,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalContentColor provides fsbTheme().colors.buttonContent,
        LocalButtonRipple provides null
    ) {
        // This overload takes a state and padding, which the text variants need and the shaped
        // container omits.
        FSBButtonContainer(
            onClick = onClick,
            modifier = modifier,
            state = state,
            shape = shape,
            contentPadding = contentPadding,
            interactionSource = interactionSource,
            content = content
        )
    }
}

/**
 * Structured like FSBTextIconButton; the only difference is that it routes through
 * FSBSecondaryButtonSurface.
 */
@Composable
fun FSBSecondaryTextIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String = "",
    iconVector: ImageVector? = null,
    textColor: Long = FSBButtonDefaults.TextColor,
    state: ButtonContentState = DefaultState,
    contentPadding: PaddingValues = FSBButtonDefaults.contentPadding(text, iconVector),
    shape: Shape = FSBButtonDefaults.Shape,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    FSBSecondaryButtonSurface(
        onClick = onClick,
        modifier = modifier.applyButtonPadding(text),
        state = state,
        contentPadding = contentPadding,
        shape = shape,
        interactionSource = interactionSource
    ) {
        AnimatedButtonContent(
            text = text,
            iconVector = iconVector,
            textColor = textColor,
            state = state
        )
    }
}

/**
 * Unlike the other surfaces, this has defaults. Its default padding is the constant
 * ContentPadding, not the text- and icon-based value.
 */
@Composable
fun FSBSecondaryButtonSurface(
    onClick: () -> Unit,
    modifier: Modifier,
    state: ButtonContentState = DefaultState,
    contentPadding: PaddingValues = FSBButtonDefaults.ContentPadding,
    shape: Shape = FSBButtonDefaults.Shape,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalContentColor provides fsbTheme().colors.buttonContent,
        LocalButtonRipple provides null
    ) {
        FSBButtonContainer(
            onClick = onClick,
            modifier = modifier,
            state = state,
            shape = shape,
            contentPadding = contentPadding,
            interactionSource = interactionSource,
            content = content
        )
    }
}

/**
 * Here modifier has no default, unlike the filled and secondary variants.
 */
@Composable
fun FSBOutlinedTextIconButton(
    onClick: () -> Unit,
    modifier: Modifier,
    text: String = "",
    iconVector: ImageVector? = null,
    textColor: Long = FSBButtonDefaults.TextColor,
    state: ButtonContentState = DefaultState,
    contentPadding: PaddingValues = FSBButtonDefaults.contentPadding(text, iconVector),
    shape: Shape = FSBButtonDefaults.Shape,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    FSBOutlinedButtonSurface(
        onClick = onClick,
        modifier = modifier.applyButtonPadding(text),
        state = state,
        contentPadding = contentPadding,
        shape = shape,
        interactionSource = interactionSource
    ) {
        AnimatedButtonContent(
            text = text,
            iconVector = iconVector,
            textColor = textColor,
            state = state
        )
    }
}

/**
 * Differs from the filled surface only in using outlinedButtonContent as the content color.
 */
@Composable
fun FSBOutlinedButtonSurface(
    onClick: () -> Unit,
    modifier: Modifier,
    state: ButtonContentState,
    contentPadding: PaddingValues,
    shape: Shape,
    interactionSource: MutableInteractionSource,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalContentColor provides fsbTheme().colors.outlinedButtonContent,
        LocalButtonRipple provides null
    ) {
        FSBButtonContainer(
            onClick = onClick,
            modifier = modifier,
            state = state,
            shape = shape,
            contentPadding = contentPadding,
            interactionSource = interactionSource,
            content = content
        )
    }
}

/**
 * iconVector has no default here, so callers must pass it, even as null.
 */
@Composable
fun FSBTextButton(
    onClick: () -> Unit,
    modifier: Modifier,
    text: String = "",
    iconVector: ImageVector?,
    textColor: Long = FSBButtonDefaults.TextColor,
    state: ButtonContentState = DefaultState,
    contentPadding: PaddingValues = FSBButtonDefaults.contentPadding(text, iconVector),
    shape: Shape = FSBButtonDefaults.Shape,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    FSBTextButtonSurface(
        onClick = onClick,
        modifier = modifier.applyButtonPadding(text),
        state = state,
        contentPadding = contentPadding,
        shape = shape,
        interactionSource = interactionSource
    ) {
        AnimatedButtonContent(
            text = text,
            iconVector = iconVector,
            textColor = textColor,
            state = state
        )
    }
}

/**
 * Uses textButtonContent as the content color, and otherwise matches the other text surfaces.
 */
@Composable
fun FSBTextButtonSurface(
    onClick: () -> Unit,
    modifier: Modifier,
    state: ButtonContentState,
    contentPadding: PaddingValues,
    shape: Shape,
    interactionSource: MutableInteractionSource,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalContentColor provides fsbTheme().colors.textButtonContent,
        LocalButtonRipple provides null
    ) {
        FSBButtonContainer(
            onClick = onClick,
            modifier = modifier,
            state = state,
            shape = shape,
            contentPadding = contentPadding,
            interactionSource = interactionSource,
            content = content
        )
    }
}

// Applies the button's minimum size; buttons with a label get the wider minimum width.
fun Modifier.applyButtonPadding(text: String): Modifier {
    // The choice depends only on the text. "" gets IconMinWidth and "OK" gets TextMinWidth, even
    // when an icon is also shown.
    val minWidth = if (text.length > 0) FSBButtonDefaults.TextMinWidth else FSBButtonDefaults.IconMinWidth
    val minHeight = FSBButtonDefaults.MinHeight
    // The size is applied through then, so it follows whatever modifiers the receiver already
    // holds.
    return then(Modifier.minimumSize(minWidth, minHeight))
}

/**
 * Returns a color that animates toward pressedColor on a press and back to defaultColor on any
 * other interaction.
 */
@Composable
fun InteractionSource.rememberColorBasedOnPressedState(
    defaultColor: Long,
    pressedColor: Long,
    enabled: Boolean = true
): State<Color> {
    // Each animation runs in its own coroutine so the collector is never suspended while a color
    // animates. A new animateTo cancels the running one, so a quick release interrupts the press
    // animation.
    val scope = rememberCoroutineScope()
    // Starts at defaultColor and is remembered, so recompositions keep the current animated color.
    val animatable = remember { Animatable(Color(defaultColor)) }
    // Lets the long-lived collector read the latest enabled value without restarting when enabled
    // changes.
    val isEnabled = rememberUpdatedState(enabled)
    LaunchedEffect(Unit) {
        // Press while enabled targets pressedColor, and a press while disabled targets
        // defaultColor. Release, cancel and any other interaction also target defaultColor.
        interactions.collect { interaction ->
            val target = when (interaction) {
                is PressInteraction.Press -> if (isEnabled.value) pressedColor else defaultColor
                else -> defaultColor
            }
            // Launched in the remembered scope rather than inline, so a slow animation does not
            // delay handling the next interaction.
            scope.launch {
                animatable.animateTo(Color(target))
            }
        }
    }
    // The returned State follows the animatable's value, so readers recompose on each animation
    // frame.
    return animatable.asState()
}
