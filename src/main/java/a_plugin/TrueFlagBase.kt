/*
 * Sealed base whose subclasses all pass true to FlagBase.
 */
package a_plugin

sealed class TrueFlagBase : FlagBase(true)
