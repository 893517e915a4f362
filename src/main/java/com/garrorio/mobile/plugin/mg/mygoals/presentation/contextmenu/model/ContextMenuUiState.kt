/*
 * Optional date values for the context menu display, each null by default.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.contextmenu.model

internal data class ContextMenuUiState(
    val displayDate: Long? = null,
    val displayDateText: String? = null,
    val minDateAsUtcMillis: Long? = null,
    val maxDateAsUtcMillis: Long? = null
)
