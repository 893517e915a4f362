/*
 * Names two numeric input kinds: whole numbers and decimals.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models

enum class InputType {
    INTEGER,
    DECIMAL
}
