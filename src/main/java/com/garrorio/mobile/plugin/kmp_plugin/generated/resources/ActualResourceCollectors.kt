/*
 * Builds one map per Compose resource kind (drawable, string array, plural string, string, font),
 * each keyed by String, and exposes each as an extension property on Res. Each property is backed
 * by a top-level lazy, so its init function runs on first read and every later read returns that
 * same map. Only the drawable init passes its map on, to _collectCommonMainDrawable0Resources. The
 * other four kinds return an empty map.
 */
package com.garrorio.mobile.plugin.kmp_plugin.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

private fun initDrawableResources(): Map<String, DrawableResource> {
    val map = mutableMapOf<String, DrawableResource>()
    // The map is passed as a MutableMap so entries can be added in place. Callers then only see it
    // through the read-only Map type that is returned.
    _collectCommonMainDrawable0Resources(map)
    return map
}

private fun initStringArrayResources(): Map<String, StringArrayResource> {
    val map = mutableMapOf<String, StringArrayResource>()
    return map
}

private fun initPluralStringResources(): Map<String, PluralStringResource> {
    val map = mutableMapOf<String, PluralStringResource>()
    return map
}

private fun initStringResources(): Map<String, StringResource> {
    val map = mutableMapOf<String, StringResource>()
    return map
}

private fun initFontResources(): Map<String, FontResource> {
    val map = mutableMapOf<String, FontResource>()
    return map
}

/**
 * lazy uses the default synchronized mode, so initDrawableResources runs at most once even if
 * several threads read the property together.
 */
private val allDrawableResourcesDelegate = lazy { initDrawableResources() }

/**
 * The Res receiver is not used by the getter. Every read gets the map held by the shared delegate,
 * not a new copy.
 */
public val Res.allDrawableResources: Map<String, DrawableResource> by allDrawableResourcesDelegate

private val allStringArrayResourcesDelegate = lazy { initStringArrayResources() }

public val Res.allStringArrayResources: Map<String, StringArrayResource> by allStringArrayResourcesDelegate

private val allPluralStringResourcesDelegate = lazy { initPluralStringResources() }

public val Res.allPluralStringResources: Map<String, PluralStringResource> by allPluralStringResourcesDelegate

private val allStringResourcesDelegate = lazy { initStringResources() }

public val Res.allStringResources: Map<String, StringResource> by allStringResourcesDelegate

private val allFontResourcesDelegate = lazy { initFontResources() }

public val Res.allFontResources: Map<String, FontResource> by allFontResourcesDelegate
