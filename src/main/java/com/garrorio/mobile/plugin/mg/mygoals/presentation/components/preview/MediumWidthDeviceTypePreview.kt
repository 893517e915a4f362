/*
 * Marker annotation for medium-width device previews.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview

annotation class MediumWidthDeviceTypePreview
