/*
 * Shows a toast that fades in when first composed, stays up for a time that accessibility settings
 * may lengthen, fades out, and then calls onDismiss. FSBToast owns the timing and the animation,
 * and it hands the drawing to ToastBody. ToastBody picks the colours and icon for the ToastType
 * and stacks an optional icon above the message. When the toast is dismissible, the width measured
 * for the text is fed back into state that sizes the icon's box. Live-region semantics make screen
 * readers announce the toast, and error toasts are announced assertively.
 */
package com.garrorio.uicomponents.android.fsb.compose.toast

import a_plugin.FsbText
import a_plugin.ShadowLevel
import a_plugin.ToastData
import a_plugin.ToastStyle
import a_plugin.ToastType
import a_plugin.fsbShadow
import a_plugin.appColors
import a_plugin.appTypography

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalAccessibilityManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.graphics.Color

import com.garrorio.evromex.R

import kotlinx.coroutines.delay

object FSBToastComponents {

    @Composable
    fun FSBToast(
        toastData: ToastData,
        onDismiss: () -> Unit,
        modifier: Modifier
    ) {
        // Starting at false and targeting true makes AnimatedVisibility run the fade-in on first
        // composition. Because remember keeps this one state object, the effect below can later
        // set it to false to run the fade-out.
        val visibility = remember {
            MutableTransitionState(false).apply { targetState = true }
        }

        // The running effect calls the latest onDismiss without restarting when the caller passes
        // a new lambda.
        val dismiss by rememberUpdatedState(onDismiss)

        // Accessibility settings may lengthen how long the toast stays visible.
        val accessibilityManager = LocalAccessibilityManager.current
        // Without an accessibility manager the toast's own duration is used as is. The icon is
        // drawn only for dismissible toasts, so containsIcons follows dismissible.
        val duration = accessibilityManager?.calculateRecommendedTimeoutMillis(
            toastData.duration,
            containsIcons = toastData.dismissible,
            containsText = true,
        ) ?: toastData.duration

        // A new toastData cancels and restarts this timer. With a duration of 3000 ms, the
        // fade-out starts at 3000 ms and dismiss runs at about 3500 ms, after the 500 ms fade has
        // finished.
        LaunchedEffect(toastData) {
            delay(duration)
            visibility.targetState = false
            delay(TOAST_DISMISS_MILLIS)
            dismiss()
        }

        // Both fades use TOAST_FADE_MILLIS converted to Int, so 500 ms each way.
        AnimatedVisibility(
            visibleState = visibility,
            modifier = modifier.padding(bottom = dimensionResource(id = R.dimen.spacing_3s)),
            enter = fadeIn(
                animationSpec = tween(
                    durationMillis = TOAST_FADE_MILLIS.toInt(),
                    delayMillis = 0,
                    easing = EaseOut,
                ),
            ),
            exit = fadeOut(
                animationSpec = tween(
                    durationMillis = TOAST_FADE_MILLIS.toInt(),
                    delayMillis = 0,
                    easing = EaseIn,
                ),
            ),
        ) {
            ToastBody(toastData = toastData)
        }
    }

    @Composable
    fun ToastBody(
        toastData: ToastData,
    ) {
        val type = toastData.type
        val density = LocalDensity.current
        val fsbTypography = appTypography().body
        val backgroundColor: Color
        val iconTint: Color
        val textColor: Color
        val iconRes: Int
        // The when has no else branch, so it must cover every ToastType, and each val is assigned
        // exactly once. ERROR uses the onError content colours, while the other types use primary.
        when (type) {
            ToastType.SUCCESS -> {
                backgroundColor = appColors().background.success
                iconTint = appColors().content.primary
                textColor = appColors().content.primary
                iconRes = R.drawable.ic_checkmark_circle
            }

            ToastType.INFO -> {
                backgroundColor = appColors().background.info
                iconTint = appColors().content.primary
                textColor = appColors().content.primary
                iconRes = R.drawable.ic_info
            }

            ToastType.WARNING -> {
                backgroundColor = appColors().background.warning
                iconTint = appColors().content.primary
                textColor = appColors().content.primary
                iconRes = R.drawable.ic_warning
            }

            ToastType.ERROR -> {
                backgroundColor = appColors().background.error
                iconTint = appColors().content.onError
                textColor = appColors().content.onError
                iconRes = R.drawable.ic_error_circle
            }
        }
        // The style is cached per type, so colours computed on later compositions are taken in
        // only when the type changes.
        val style = remember(type) {
            ToastStyle(
                backgroundColor = backgroundColor,
                iconTint = iconTint,
                textColor = textColor,
                iconRes = iconRes,
            )
        }

        val shape = RoundedCornerShape(dimensionResource(R.dimen.spacing_1s))
        val isDismissible = toastData.dismissible
        val minHeight = dimensionResource(id = R.dimen.toast_min_height)
        val minWidth = dimensionResource(id = R.dimen.toast_min_width)
        val maxWidth = dimensionResource(id = R.dimen.toast_max_width)
        // Only the start padding depends on dismissible; the end padding is always spacing_2s.
        val horizontalPadding = if (isDismissible) {
            dimensionResource(id = R.dimen.spacing_1_5s)
        } else {
            dimensionResource(R.dimen.spacing_2s)
        }

        // Width for the icon box: starts at the font size and follows the laid-out text width.
        val textLayoutResultState = remember(density, fsbTypography) {
            // Keyed on density and typography, so the seed resets when either changes. Until the
            // text is first laid out, the icon box is as wide as the font size.
            mutableStateOf(with(density) { fsbTypography.fontSize.toDp() })
        }
        // Non-dismissible toasts get no callback, and their width state keeps its seed, which
        // nothing reads because no icon is drawn. The callback turns the text's pixel width into
        // Dp, so 320 px at density 2 gives 160.dp, and that value recomposes ToastIcon.
        val onTextLayout = remember(density, fsbTypography, isDismissible) {
            if (!isDismissible) {
                null
            } else {
                { result: TextLayoutResult ->
                    textLayoutResultState.value = with(density) { result.size.width.toDp() }
                }
            }
        }
        // Assertive interrupts current screen-reader speech for errors; Polite waits until speech
        // ends.
        val livePoliteness =
            if (type == ToastType.ERROR) LiveRegionMode.Assertive else LiveRegionMode.Polite

        Column(
            modifier = Modifier
                .semantics(mergeDescendants = true) {
                    liveRegion = livePoliteness
                }
                .fsbShadow(shape, ShadowLevel.DROP_SHADOW_3)
                .background(
                    color = style.backgroundColor,
                    shape = shape,
                )
                .widthIn(min = minWidth, max = maxWidth)
                .heightIn(min = minHeight)
                .padding(
                    start = horizontalPadding,
                    end = dimensionResource(id = R.dimen.spacing_2s),
                )
                .padding(vertical = dimensionResource(id = R.dimen.spacing_1_5s)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon and the gap below it appear only for dismissible toasts.
            if (isDismissible) {
                ToastIcon(textWidth = textLayoutResultState.value, style = style)
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_0_5s)))
            }
            FsbText(
                text = toastData.message,
                onTextLayout = onTextLayout,
                style = fsbTypography,
                color = style.textColor,
            )
        }
    }

    @Composable
    fun ToastIcon(textWidth: Dp, style: ToastStyle) {
        // The box spans the measured text width and centres the 24x24 icon, which puts the icon
        // centred above the message.
        Box(
            modifier = Modifier.width(textWidth),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(id = style.iconRes),
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(R.dimen.size_24x24)),
                tint = style.iconTint,
            )
        }
    }
}

/** Duration of the fade-in and fade-out animations. */
private const val TOAST_FADE_MILLIS = 500L

/** How long it takes the toast to fade out. */
private const val TOAST_DISMISS_MILLIS = TOAST_FADE_MILLIS
