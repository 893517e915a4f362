/*
 * Turns a per-item content-type function into an index lookup, returning contentType of
 * items[index], which may be null.
 */
package com.evromex.android.foundation.presentation.notificationcenter.view.composable

import a_plugin.CookingActivityUiState

class CookingActivitiesItems3(
    private val contentType: (CookingActivityUiState) -> Any?,
    private val items: List<CookingActivityUiState>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
