/*
 * Provides public RichText entry points for a platform map or a JsonObject. Both hand off to a
 * RichTextRenderer, taken from LocalRichTextRenderer when one is provided and otherwise injected
 * through Koin.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.text

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

import org.koin.compose.koinInject

import kotlinx.serialization.json.JsonObject

/**
 * As a static local, changing the provided renderer recomposes everything under the provider. The
 * null default selects the injected renderer.
 */
val LocalRichTextRenderer = staticCompositionLocalOf<RichTextRenderer?> { null }

@Composable
fun RichText(
    modifier: Modifier = Modifier,
    document: Map<String, Any?>,
    color: Color? = null,
    style: TextStyle? = null,
) {
    resolveRichTextRenderer().Render(modifier, document, color, style)
}

@Composable
fun RichText(
    modifier: Modifier = Modifier,
    document: JsonObject,
    color: Color? = null,
    style: TextStyle? = null,
) {
    resolveRichTextRenderer().Render(modifier, document, color, style)
}

// Falls back to the injected renderer when none is provided locally
@Composable
private fun resolveRichTextRenderer(): RichTextRenderer =
    LocalRichTextRenderer.current ?: koinInject()
