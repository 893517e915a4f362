package com.garrorio.mobile.plugin.mg.mygoals.data.preferences.repository

import a_plugin.Outcome
import com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models.ProgramPreferencesAnswersPostDto

/**
 * Both operations suspend, so they must run inside a coroutine. Results come back wrapped in
 * [Outcome] rather than as raw DTOs, so callers check the result before using any data.
 */
interface ProgramPreferencesRepository {

    /**
     * Fetches the saved preference answers for the given program.
     *
     * @param programId The ID of the program whose preferences are to be fetched.
     * @return an [Outcome]
     */
    suspend fun getPreferences(programId: String): Outcome<com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models.ProgramPreferencesDto>

    /**
     * Updates the preference answers for the given program.
     *
     * @param programId The ID of the program to update.
     * @param answers The created POST body consisting of the program preference answers.
     * @return an [Outcome]
     */
    suspend fun updatePreferences(
        programId: String,
        answers: ProgramPreferencesAnswersPostDto
    ): Outcome<Unit>
}
