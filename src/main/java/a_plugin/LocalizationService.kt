package a_plugin

import kotlinx.coroutines.flow.StateFlow

/**
 * The app's language and country; the value is null until a localization is loaded.
 */
interface LocalizationService {
    fun localization(): StateFlow<Localization?>
}
