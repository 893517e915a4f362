/*
 * Holds three composable slot lambdas that take a Modifier and ignore it: two draw nothing and one
 * draws fixed placeholder subtitle text.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.list

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val firstEmptyContent: @Composable (Modifier) -> Unit = { _: Modifier ->
}

internal val secondEmptyContent: @Composable (Modifier) -> Unit = { _: Modifier ->
}

internal val subtitleContent: @Composable (Modifier) -> Unit = { _: Modifier ->
    Text(text = "Subtitle Composable")
}
