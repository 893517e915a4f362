/*
 * Wraps a LocaleKeyValueRepository so it can be passed around as one object.
 */
package a_plugin

class LocaleRepositoryHolder(@JvmField val repository: LocaleKeyValueRepository)
