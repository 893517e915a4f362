/*
 * Events for one context menu action: loading, a single error, or one of three successes.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.contextmenu.model

internal sealed class ContextMenuUiEvent {
    data object Loading : ContextMenuUiEvent()

    data object OnError : ContextMenuUiEvent()
    /**
     * Grouping the successes lets callers match any of them at once.
     */
    sealed class Success : ContextMenuUiEvent() {
        data object AddedToToday : Success()
        data object AddedToMyWeek : Success()
        data object RemovedFlexOption : Success()
    }
}
