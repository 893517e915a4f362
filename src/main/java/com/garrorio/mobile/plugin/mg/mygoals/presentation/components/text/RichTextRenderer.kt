package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import kotlinx.serialization.json.JsonObject

/**
 * This interface exposes the [Render] method to render rich text JSON objects.
 */
interface RichTextRenderer {
    /**
     * Renders the rich text described by a JSON document given as a map.
     *
     * @param modifier Modifier instance to customize the rendered content.
     * @param document JSON document describing the rich text.
     * @param color Colour of the rendered text, or null for the theme's.
     * @param style Base text style for the rendered text, or null.
     */
    @Composable
    fun Render(
        modifier: Modifier = Modifier,
        document: Map<String, Any?>,
        color: Color? = null,
        style: TextStyle? = null
    )

    /**
     * Renders the rich text described by a JSON document.
     *
     * @param modifier Modifier instance to customize the rendered content.
     * @param document JSON document describing the rich text.
     * @param color Colour of the rendered text, or null for the theme's.
     * @param style Base text style for the rendered text, or null.
     */
    @Composable
    fun Render(
        modifier: Modifier = Modifier,
        document: JsonObject,
        color: Color? = null,
        style: TextStyle? = null
    )
}
