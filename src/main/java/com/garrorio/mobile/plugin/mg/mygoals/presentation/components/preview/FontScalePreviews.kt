/*
 * Marker annotation grouping font-scale previews.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview

annotation class FontScalePreviews
