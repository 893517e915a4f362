/*
 * Sets the shared animateToEnd flag to true whenever it is invoked inside a coroutine scope.
 */
package com.garrorio.uicomponents.android.fsb.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class FSBAuraAnimateToEnd(private val animateToEnd: MutableState<Boolean>) {

    suspend operator fun CoroutineScope.invoke() {
        animateToEnd.value = true
    }

}
