package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.extensions

import a_plugin.AppTheme
import a_plugin.dimenDp
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R

/**
 * Extension function that applies a background, border and padding to the modifier.
 */
@Composable
fun Modifier.itemBorder(
    itemBackgroundColor: Color = AppTheme.colors.surface.muted,
    padding: PaddingValues? = null,
    borderShape: Shape? = null,
    borderWidth: Dp = 0.33.dp,
    borderColor: Color = AppTheme.colors.background.primary
): Modifier {
    // Background and border share one shape so the fill matches the outline. Padding comes last,
    // so it insets the content inside the border while the fill and border cover the padded area.
    return this
        .background(
            color = itemBackgroundColor,
            shape = borderShape ?: RoundedCornerShape(dimenDp(R.dimen.radius_r))
        )
        .border(
            width = borderWidth,
            color = borderColor,
            shape = borderShape ?: RoundedCornerShape(dimenDp(R.dimen.radius_r))
        )
        .padding(
            paddingValues = padding ?: PaddingValues(
                horizontal = dimenDp(R.dimen.spacing_1_5s),
                vertical = dimenDp(R.dimen.spacing_1s)
            )
        )
}

/**
 * Applies condition based onTrue and onFalse blocks to a modifier
 * @param condition [Boolean] Condition to test
 * @param onTrue A [Modifier] to modify modifier which is applied when [condition] is true
 * @param onFalse A [Modifier] to modify modifier which is applied when [condition] is false
 * @return A [Modifier] which adheres to [condition] evaluation
 */
@Composable
private fun Modifier.thenInternal(
    condition: Boolean,
    onTrue: (@Composable Modifier.() -> Modifier)? = null,
    onFalse: (@Composable Modifier.() -> Modifier)? = null
): Modifier {
    // The lambdas run on a fresh Modifier rather than on this, and the result is appended with
    // then. This keeps the receiver's chain exactly once instead of duplicating it.
    return then(
        if (condition) {
            onTrue?.invoke(Modifier)
        } else {
            // If the chosen branch has no lambda, the fallback Modifier leaves the receiver's
            // chain unchanged.
            onFalse?.invoke(Modifier)
        }
            ?: Modifier
    )
}

/**
 * When condition is false, the receiver is returned with nothing added.
 */
@Composable
fun Modifier.thenOnTrue(
    condition: Boolean,
    block: (@Composable Modifier.() -> Modifier)
) = thenInternal(condition, onTrue = block)

/**
 * When condition is true, the receiver is returned with nothing added.
 */
@Composable
fun Modifier.thenOnFalse(
    condition: Boolean,
    block: (@Composable Modifier.() -> Modifier)
) = thenInternal(condition, onFalse = block)

/***
 * Applies condition based onTrue and onFalse blocks to a modifier
 * @param condition [Boolean] Condition to test
 * @param onTrue A [Modifier] to modify modifier which is applied when [condition] is true
 * @param onFalse A [Modifier] to modify modifier which is applied when [condition] is false
 * @return A [Modifier] which adheres to [condition] evaluation
 */
@Composable
fun Modifier.then(
    condition: Boolean,
    onTrue: (@Composable Modifier.() -> Modifier),
    onFalse: (@Composable Modifier.() -> Modifier)
): Modifier = this.thenInternal(condition, onTrue, onFalse)
