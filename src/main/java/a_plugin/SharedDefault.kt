/*
 * A single process-wide object that takes all its behaviour from SharedDefaultBase.
 */
package a_plugin

object SharedDefault : SharedDefaultBase()
