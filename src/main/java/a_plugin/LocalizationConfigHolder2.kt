/*
 * Holds a localization config repository given at construction and nothing else.
 */
package a_plugin

class LocalizationConfigHolder2(
  val localizationConfigRepository: LocalizationConfigRepository,
)
