/*
 * Holds a LocaleRepository passed in at construction as a read-only property.
 */
package a_plugin

class LocaleHolder(
    val localeRepository: LocaleRepository
)
