/*
 * Holds an image's URL together with its alternative text.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model

data class OverviewImage(
    val url: String,
    val altText: String
)
