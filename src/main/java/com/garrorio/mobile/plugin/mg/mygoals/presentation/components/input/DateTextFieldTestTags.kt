/*
 * Holds the tag DateTextField attaches to its field for UI tests.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.input

internal object DateTextFieldTestTags {
    internal const val DATE_TEXT_FIELD_TAG = "date_text_field_tag"
}
