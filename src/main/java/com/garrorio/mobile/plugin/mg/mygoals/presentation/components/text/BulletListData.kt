package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.text

import androidx.compose.ui.text.q

/**
 * Both styles may be null and default to null, while title and items must always be given.
 */
private data class BulletListData(
    val titleStyle: q? = null,
    val itemStyle: q? = null,
    val title: String,
    val items: List<String>,
)
