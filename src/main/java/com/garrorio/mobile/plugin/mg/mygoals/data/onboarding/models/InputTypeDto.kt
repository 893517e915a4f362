/*
 * Defines two numeric input kinds, INTEGER and DECIMAL, with no extra properties.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.models

enum class InputTypeDto {
    INTEGER,
    DECIMAL;
}
