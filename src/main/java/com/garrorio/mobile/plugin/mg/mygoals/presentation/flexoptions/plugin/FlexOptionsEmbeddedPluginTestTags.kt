/*
 * Holds the tag string UI tests use to locate the button.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.plugin

object FlexOptionsEmbeddedPluginTestTags {
    const val FLEX_OPTIONS_BUTTON_TAG = "flex_options_embedded_plugin_button_tag"
}
