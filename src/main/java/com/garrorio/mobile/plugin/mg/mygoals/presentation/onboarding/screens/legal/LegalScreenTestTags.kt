/*
 * Fixed string tags that UI tests use to find the legal screen's title, section texts, consent
 * checkbox, its title and description, and the learn-more link.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.legal

internal object LegalScreenTestTags {
    const val TITLE_TAG = "title_tag"
    const val SECTION_TITLE_TAG = "section_title_tag"
    const val SECTION_DESCRIPTION_TAG = "section_description_tag"
    const val CONSENT_CHECKBOX_TAG = "consent_checkbox_tag"
    const val CONSENT_CHECKBOX_TITLE_TAG = "consent_checkbox_title_tag"
    const val CONSENT_CHECKBOX_DESCRIPTION_TAG = "consent_checkbox_description_tag"
    const val CONSENT_CHECKBOX_LEARN_MORE_LINK_TAG = "learn_more_link_tag"
}
