package a_plugin

/** Marks the market selection completed through [repository]. */
class SetMarketSelectionCompletedUseCase(val repository: LocalePreferences)
