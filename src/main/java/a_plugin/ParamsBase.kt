/*
 * Sealed root type, so every subclass must sit in this package and module.
 */
package a_plugin

sealed class ParamsBase
