package com.garrorio.mobile.plugin.kmp_plugin.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource as FontEntry
import org.jetbrains.compose.resources.PluralStringResource as PluralStringEntry
import org.jetbrains.compose.resources.StringArrayResource as StringArrayEntry
import org.jetbrains.compose.resources.StringResource as StringEntry

/**
 * Built once, on the first read of Res.allDrawableResources; the map handed out holds whatever
 * _collectCommonMainDrawable0Resources leaves in it.
 */
private fun initDrawableResources(): Map<String, DrawableResource> {
    val map = mutableMapOf<String, DrawableResource>()
    _collectCommonMainDrawable0Resources(map)
    return map
}

/**
 * Empty, and likewise for plural strings, strings and fonts below, so lookups in these maps find
 * nothing.
 */
private fun initStringArrayResources(): Map<String, StringArrayEntry> {
    val map = mutableMapOf<String, StringArrayEntry>()
    return map
}

private fun initPluralStringResources(): Map<String, PluralStringEntry> {
    val map = mutableMapOf<String, PluralStringEntry>()
    return map
}

private fun initStringResources(): Map<String, StringEntry> {
    val map = mutableMapOf<String, StringEntry>()
    return map
}

private fun initFontResources(): Map<String, FontEntry> {
    val map = mutableMapOf<String, FontEntry>()
    return map
}

/**
 * Kotlin's lazy defaults to synchronized init, so concurrent first reads still build the map only
 * once.
 */
private val allDrawableResourcesDelegate = lazy { initDrawableResources() }

/**
 * Backed by a top-level delegate, so every access through Res returns the same map instance.
 */
public val Res.allDrawableResources: Map<String, DrawableResource> by allDrawableResourcesDelegate

private val allStringArrayResourcesDelegate = lazy { initStringArrayResources() }

public val Res.allStringArrayResources: Map<String, StringArrayEntry> by allStringArrayResourcesDelegate

private val allPluralStringResourcesDelegate = lazy { initPluralStringResources() }

public val Res.allPluralStringResources: Map<String, PluralStringEntry> by allPluralStringResourcesDelegate

private val allStringResourcesDelegate = lazy { initStringResources() }

public val Res.allStringResources: Map<String, StringEntry> by allStringResourcesDelegate

private val allFontResourcesDelegate = lazy { initFontResources() }

public val Res.allFontResources: Map<String, FontEntry> by allFontResourcesDelegate
