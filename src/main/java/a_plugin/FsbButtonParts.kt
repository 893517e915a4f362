package a_plugin

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garrorio.uicomponents.android.fsb.compose.ActionState
import com.garrorio.uicomponents.android.fsb.compose.Disabled
import com.garrorio.uicomponents.android.fsb.compose.Loading
import com.garrorio.uicomponents.android.fsb.compose.TextFieldState

/** The kinds of FSB button a [ButtonState] picks. */
enum class ButtonTypeKey { TEXT_ICON, SECONDARY_TEXT_ICON, OUTLINED_TEXT_ICON, TEXT, SHAPED }

/** A button's kind with whether it is enabled and whether it shows its spinner. */
data class ButtonState(val type: ButtonTypeKey, val isEnabled: Boolean = true, val isLoading: Boolean = false)

/** The spinner shown in place of a busy button's label. */
object LoadingAction : ActionState

/** The press indication FSB buttons draw; they provide none, so a press only changes colours. */
val LocalButtonRipple = staticCompositionLocalOf<Indication?> { null }

/** Sizes, shape and paddings shared by the FSB buttons. */
object FSBButtonDefaults {
    /** No colour of its own: the label takes the button's content colour. */
    const val TextColor: Long = 0L

    val Shape: Shape = RoundedCornerShape(12.dp)

    val ContentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 12.dp)

    val TextMinWidth: Dp = 88.dp

    val IconMinWidth: Dp = 48.dp

    val MinHeight: Dp = 48.dp

    /** A button with only an icon is padded alike on all sides. */
    fun contentPadding(text: String, iconVector: ImageVector?): PaddingValues =
        if (text.isEmpty() && iconVector != null) PaddingValues(12.dp) else ContentPadding
}

fun Modifier.minimumSize(minWidth: Dp, minHeight: Dp): Modifier = defaultMinSize(minWidth, minHeight)

/** How a shadow is used; buttons are the one use. */
enum class ShadowStyle { Button }

/** The shadows of the FSB components. */
data class FsbShadowSet(val floatingButton: ShadowLevel = ShadowLevel.DROP_SHADOW_2)

val FsbShadows = staticCompositionLocalOf { FsbShadowSet() }

/** A drop shadow: its elevation and the shape it follows. */
data class FsbShadow(val elevation: Dp, val shape: Shape)

fun shadowOf(level: ShadowLevel, style: ShadowStyle): FsbShadow =
    when (style) {
        ShadowStyle.Button -> FsbShadow(level.elevation, FSBButtonDefaults.Shape)
    }

fun Modifier.dropShadow(shadow: FsbShadow): Modifier = shadow(shadow.elevation, shadow.shape, clip = false)

/**
 * The pressable body of an FSB button in its content colour; disabled and busy buttons take no
 * clicks.
 */
@Composable
fun FSBButtonContainer(
    onClick: () -> Unit,
    modifier: Modifier,
    shape: Shape,
    interactionSource: MutableInteractionSource,
    state: TextFieldState? = null,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    content: @Composable () -> Unit,
) {
    val contentColor = LocalContentColor.current
    Surface(
        onClick = onClick,
        modifier = modifier,
        enabled = state != Disabled && state != Loading,
        shape = shape,
        color = Color.Transparent,
        contentColor = contentColor,
        border = BorderStroke(1.dp, if (state == Disabled) contentColor.copy(alpha = 0.38f) else contentColor),
        interactionSource = interactionSource,
    ) {
        Box(modifier = Modifier.padding(contentPadding), contentAlignment = Alignment.Center) {
            content()
        }
    }
}

/** The round floating button, shown once it has [appeared]. */
@Composable
fun AuraFloatingActionButtonSurface(
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier,
    appeared: State<Boolean>,
    interactionSource: MutableInteractionSource,
    content: @Composable () -> Unit,
) {
    Surface(
        onClick = onClick,
        modifier = modifier.alpha(if (appeared.value) 1f else 0f),
        enabled = enabled,
        shape = CircleShape,
        contentColor = LocalContentColor.current,
        interactionSource = interactionSource,
    ) {
        Box(contentAlignment = Alignment.Center) { content() }
    }
}

/** A button's label: its text and icon, the success text, or the spinner while busy. */
@Composable
fun ButtonActionContent(target: ActionState, textColor: Long) {
    val color = if (textColor == FSBButtonDefaults.TextColor) LocalContentColor.current else Color(textColor.toULong())
    when (target) {
        is ActionState.Normal -> Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            target.iconVector?.let {
                Image(imageVector = it, contentDescription = null, colorFilter = ColorFilter.tint(color))
            }
            if (target.text.isNotEmpty()) {
                Text(text = target.text, color = color)
            }
        }
        is ActionState.Success -> Text(text = target.successText, color = color)
        else -> CircularProgressIndicator(modifier = Modifier.size(20.dp), color = color, strokeWidth = 2.dp)
    }
}
