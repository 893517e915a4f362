/*
 * Declares refresh events; the only one signals that flex options changed.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.event

sealed interface FlexOptionsRefreshEvent {
    data object FlexOptionsChanged : FlexOptionsRefreshEvent
}
