/*
 * Enumerates two numeric input kinds: whole numbers and decimals.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase.models

enum class UseCasePreferencesInputType {
    INTEGER, DECIMAL
}
