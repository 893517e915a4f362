/*
 * Marker annotation for compact-width device previews.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview

annotation class CompactWidthDeviceTypePreview
