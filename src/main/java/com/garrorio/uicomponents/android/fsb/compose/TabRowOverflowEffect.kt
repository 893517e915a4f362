/*
 * Marks the tab row as overflowing whenever its scroll state has any scroll range, that is,
 * maxValue above zero.
 */
package com.garrorio.uicomponents.android.fsb.compose

import a_plugin.ErrorMessageState
import androidx.compose.foundation.ScrollState

internal fun updateTabRowOverflow(scrollState: ScrollState, tabRowOverflows: ErrorMessageState) {
    tabRowOverflows.value = scrollState.maxValue > 0
}
