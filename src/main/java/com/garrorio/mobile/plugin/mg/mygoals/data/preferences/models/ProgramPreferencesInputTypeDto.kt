/*
 * Enumerates two numeric input kinds: integer and decimal.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models

enum class ProgramPreferencesInputTypeDto {
    INTEGER,
    DECIMAL,
}
