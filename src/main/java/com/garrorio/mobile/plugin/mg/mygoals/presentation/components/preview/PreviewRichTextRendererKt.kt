/*
 * Supplies a ComposeRichTextRenderer through LocalRichTextRenderer so that content reading that
 * local receives a renderer.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember

import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.text.ComposeRichTextRenderer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.text.LocalRichTextRenderer

@Composable
fun ProvidePreviewRichTextRenderer(content: @Composable () -> Unit) {
    // Remember keeps the same renderer instance across recompositions instead of creating a new
    // one each time.
    val richTextRenderer = remember { ComposeRichTextRenderer() }

    CompositionLocalProvider(
        value = LocalRichTextRenderer provides richTextRenderer,
        content = { content() },
    )
}
