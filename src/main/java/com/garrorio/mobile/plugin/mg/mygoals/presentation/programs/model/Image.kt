/*
 * Holds an image's location and the alt text to show with it, both as plain strings.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.model

data class Image(val url: String, val altText: String)
