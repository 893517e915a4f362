/*
 * Adapts a per-item key function to an index lookup: invoke(index) returns the key of
 * items[index].
 */
package com.evromex.android.foundation.presentation.notificationcenter.view.composable

import a_plugin.CookingActivityUiState

class CookingActivitiesItems2(private val key: (CookingActivityUiState) -> Any, private val items: List<CookingActivityUiState>) :
    Function1<Int, Any> {
    override fun invoke(index: Int): Any =
        key.invoke(items[index])
}
