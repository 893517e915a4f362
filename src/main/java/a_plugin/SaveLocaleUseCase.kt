package a_plugin

/** Saves the picked language and market through [repository]. */
class SaveLocaleUseCase(val repository: LocaleRepository)
