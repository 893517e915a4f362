/*
 * Holds a bullet list's title and items, with optional styles for each.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.text

import androidx.compose.ui.text.TextStyle

internal data class BulletListData(
    val titleStyle: TextStyle? = null,
    val itemStyle: TextStyle? = null,
    val title: String,
    val items: List<String>,
)
