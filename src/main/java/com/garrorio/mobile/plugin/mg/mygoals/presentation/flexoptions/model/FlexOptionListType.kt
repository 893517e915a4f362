/*
 * Names the list a flex option belongs to; UNKNOWN catches names that do not map.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.model

enum class FlexOptionListType {
    SUGGESTIONS,
    BREAKFAST,
    LUNCH_DINNER,
    UNKNOWN
}
