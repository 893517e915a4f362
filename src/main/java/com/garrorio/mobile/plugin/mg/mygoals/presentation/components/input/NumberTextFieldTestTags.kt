/*
 * Holds the tag string that NumberTextField applies so UI tests can locate it.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.input

internal object NumberTextFieldTestTags {
    const val NUMBER_TEXT_FIELD_TAG = "number_text_field_tag"
}
