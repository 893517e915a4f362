package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.q
import kotlinx.serialization.json.JsonObject
import a_plugin.BrushDefaults

/**
 * This interface exposes the [Render] method to render rich text JSON objects.
 */
interface RichTextRenderer {
    /**
     * Renders the rich text described by a JSON document given as a map.
     *
     * @param modifier Modifier instance to customize the rendered content.
     * @param document JSON document describing the rich text.
     * @param brushDefaults Default UI values for the rendered rich text, or null.
     * @param textStyle Base text style for the rendered text, or null.
     */
    @Composable
    fun Render(
        modifier: Modifier = Modifier,
        document: Map<String, Any>,
        brushDefaults: BrushDefaults? = null,
        textStyle: q? = null
    )

    /**
     * Renders the rich text described by a JSON document.
     *
     * @param modifier Modifier instance to customize the rendered content.
     * @param document JSON document describing the rich text.
     * @param brushDefaults Default UI values for the rendered rich text, or null.
     * @param textStyle Base text style for the rendered text, or null.
     */
    @Composable
    fun Render(
        modifier: Modifier = Modifier,
        document: JsonObject,
        brushDefaults: BrushDefaults? = null,
        textStyle: q? = null
    )
}
