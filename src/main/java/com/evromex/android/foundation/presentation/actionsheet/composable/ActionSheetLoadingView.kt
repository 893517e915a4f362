/*
 * Adapts LoadingIndicator by writing each setLoading value into the MutableState passed in, where
 * readers of that state see it.
 */
package com.evromex.android.foundation.presentation.actionsheet.composable

import a_plugin.LoadingIndicator
import androidx.compose.runtime.MutableState

class ActionSheetLoadingView(private val isLoading: MutableState<Boolean>) :
    LoadingIndicator {
    override fun setLoading(visible: Boolean) {
        isLoading.value = visible
    }
}
