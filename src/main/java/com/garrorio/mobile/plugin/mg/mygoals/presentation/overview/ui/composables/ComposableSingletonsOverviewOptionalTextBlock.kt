/*
 * Renders the overview's optional text block from the shared preview ui state in two variants, one
 * with isExpanded set to true and one leaving that argument at the composable's default. The
 * internal wrappers compose each public variant inside ProvidePreviewRichTextRenderer's content
 * lambda, so the block is built under that provider.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables

import androidx.compose.runtime.Composable
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.ProvidePreviewRichTextRenderer

@Composable
internal fun renderProvidedOptionalTextBlockTrue() {
    ProvidePreviewRichTextRenderer {
        renderOptionalTextBlockTrue()
    }
}

@Composable
internal fun renderProvidedOptionalTextBlockFalse() {
    ProvidePreviewRichTextRenderer {
        renderOptionalTextBlockFalse()
    }
}

/**
 * Optional text block rendered in the expanded state.
 */
@Composable
fun renderOptionalTextBlockTrue() {
    OverviewOptionalTextBlock(uiState = getPreviewOverviewOptionalTextBlockUiState(), isExpanded = true)
}

/**
 * Optional text block rendered in its default state.
 */
@Composable
fun renderOptionalTextBlockFalse() {
    OverviewOptionalTextBlock(uiState = getPreviewOverviewOptionalTextBlockUiState())
}
