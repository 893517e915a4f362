package com.garrorio.mobile.plugin.mg.mygoals.common.environment

import a_plugin.LocalizationService

private const val DEFAULT_LANG = "en-US"

/**
 * The "lang" parameter of the plugin's links: the locale tag of the app's localization, e.g.
 * "de-AT", or en-US while no localization is loaded.
 */
fun supportedLangParam(localizationService: LocalizationService): String =
    localizationService.localization().value?.localeTag ?: DEFAULT_LANG
