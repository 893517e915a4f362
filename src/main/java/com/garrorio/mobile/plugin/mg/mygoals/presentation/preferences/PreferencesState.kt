package com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences

import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.model.ActiveProgramUiModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.model.PreferenceSectionUiModel

/**
 * Represents the state of the preferences screen.
 */
internal sealed class PreferencesState {

    /**
     * The preferences is currently being loaded.
     */
    object Loading : PreferencesState()

    /**
     * Represents a state of the preferences with the given
     * [activeProgram] and [sections].
     */
    data class Success(
        val activeProgram: ActiveProgramUiModel?,
        val sections: List<PreferenceSectionUiModel>
    ) : PreferencesState()
}
