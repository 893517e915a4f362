/*
 * Keeps the LocaleKeyValueRepository supplied at construction, exposed as a read-only property.
 */
package a_plugin

class LocaleRepositoryHolder(
  val localeKeyValueRepository: LocaleKeyValueRepository
)
