package com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent

/**
 * App-wide events that signal screens to refresh their data.
 *
 * Emitted and observed through [RefreshEventDispatcher].
 */
public sealed interface RefreshEvent {
    /**
     * Events carry no payload, so observers learn only that something changed and must reload the
     * data themselves.
     */
    public data object ProgramStateChanged : RefreshEvent
    public data object PhaseCompleted : RefreshEvent
    public data object FlexOptionsAdded : RefreshEvent

    public data object FlexOptionsRemoved : RefreshEvent

    /** A meal analysis was successfully created. */
    public data object MealAnalysisLogged : RefreshEvent

    /** A meal analysis was successfully deleted. */
    public data object MealAnalysisDeleted : RefreshEvent
    public data object ProgramProgressChanged : RefreshEvent
}
