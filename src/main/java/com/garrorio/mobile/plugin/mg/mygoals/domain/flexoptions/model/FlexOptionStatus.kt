/*
 * Domain status of a flex option; UNKNOWN takes any unrecognised status string.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.model

enum class FlexOptionStatus {
    FLEX_OPTION, SUGGESTIONS, UNKNOWN
}
