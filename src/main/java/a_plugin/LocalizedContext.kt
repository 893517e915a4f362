package a_plugin

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * A context whose resources are loaded in the given language (a language tag such as "de-DE").
 */
fun Context.createLocalizedContext(language: String): Context {
    val configuration = Configuration(resources.configuration)
    configuration.setLocale(Locale.forLanguageTag(language))
    return createConfigurationContext(configuration)
}

/** The same, in the language the app's locale setting holds. */
fun Context.createLocalizedContext(loadLocaleUseCase: RepositoryNameProvider): Context =
    createLocalizedContext(loadLocaleUseCase.getRepositoryName())
