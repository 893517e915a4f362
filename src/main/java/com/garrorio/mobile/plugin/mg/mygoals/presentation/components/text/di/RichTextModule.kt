/*
 * Registers the Compose rich text renderer with Koin, so callers inject the RichTextRenderer
 * interface.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.text.di

import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.text.ComposeRichTextRenderer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.text.RichTextRenderer
import org.koin.dsl.module

/**
 * DI module for rich text rendering.
 */
val richTextModule = module {
    // A factory builds a new ComposeRichTextRenderer on each request instead of sharing one
    // instance.
    factory<RichTextRenderer> { ComposeRichTextRenderer() }
}
