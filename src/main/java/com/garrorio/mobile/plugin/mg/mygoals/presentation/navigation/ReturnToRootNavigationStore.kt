package com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Holds a one-shot flag asking the navigation to go back to its root screen. */
internal class ReturnToRootNavigationStore {

    private val _shouldReturnToRoot = MutableStateFlow(false)
    val shouldReturnToRoot: StateFlow<Boolean> = _shouldReturnToRoot.asStateFlow()

    fun requestReturnToRoot() {
        _shouldReturnToRoot.value = true
    }

    /**
     * Resetting lets a later request change the value again; a request while the flag is already
     * true changes nothing observers see.
     */
    fun consumeReturnToRoot() {
        _shouldReturnToRoot.value = false
    }
}
