package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.text

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

import kotlinx.serialization.json.JsonObject

class ComposeRichTextRenderer : RichTextRenderer {
    @Composable
    override fun Render(
        modifier: Modifier,
        document: Map<String, Any?>,
        color: Color?,
        style: TextStyle?,
    ) {
        // Keyed on document, so the map is converted again only when a different, non-equal
        // document arrives, not on every recomposition.
        val json = remember(document) { document.toJsonObject() }
        // A null color falls back to onSurface from the current theme.
        val resolvedColor = color ?: MaterialTheme.colorScheme.onSurface
        RichTextContent(document = json, color = resolvedColor, modifier = modifier, style = style)
    }

    /**
     * A JsonObject needs no conversion, so nothing is remembered here.
     */
    @Composable
    override fun Render(
        modifier: Modifier,
        document: JsonObject,
        color: Color?,
        style: TextStyle?,
    ) {
        val resolvedColor = color ?: MaterialTheme.colorScheme.onSurface
        RichTextContent(document = document, color = resolvedColor, modifier = modifier, style = style)
    }
}
