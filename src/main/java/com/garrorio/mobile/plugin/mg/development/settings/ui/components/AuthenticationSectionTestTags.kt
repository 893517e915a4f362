/*
 * Holds constant tag strings that let tests find the accent button and authenticated text.
 */
package com.garrorio.mobile.plugin.mg.development.settings.ui.components

object AuthenticationSectionTestTags {
  const val ACCENT_BUTTON_TAG = "accent_button_tag"
  const val AUTHENTICATED_TEXT_TAG = "authenticated_text_tag"
}
