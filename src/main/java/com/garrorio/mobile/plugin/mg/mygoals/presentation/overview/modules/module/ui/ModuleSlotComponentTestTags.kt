/*
 * Holds the test tag strings that ModuleSlotComponent sets on its progress text and bar.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui

object ModuleSlotComponentTestTags {
    const val MODULE_SLOT_COMPONENT_PROGRESS_TEXT_TAG = "module_slot_component_progress_text_tag"
    const val MODULE_SLOT_COMPONENT_PROGRESS_BAR_TAG = "module_slot_component_progress_bar_tag"
}
