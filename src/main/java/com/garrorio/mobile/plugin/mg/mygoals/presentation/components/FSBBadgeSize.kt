/*
 * An enum of two badge sizes, with no data or behavior attached.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components

enum class FSBBadgeSize {
    Small,
    Large
}
