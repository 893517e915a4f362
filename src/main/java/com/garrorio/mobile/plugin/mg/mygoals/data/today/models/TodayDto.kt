package com.garrorio.mobile.plugin.mg.mygoals.data.today.models

/**
 * Lowercase meal-name constants; being const, their values are inlined at every use.
 */
internal const val BREAKFAST_NAME = "breakfast"

internal const val LUNCH_NAME = "lunch"

internal const val DINNER_NAME = "dinner"
