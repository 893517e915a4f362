/*
 * Singleton user event with data-object equality, toString and hashCode.
 */
package a_plugin

data object UserRegisteredNewTM7 : AppEvent.UserEvent()
