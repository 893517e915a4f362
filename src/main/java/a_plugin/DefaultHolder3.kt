/*
 * Declares one shared WorkConstraint instance with no added state or behavior.
 */
package a_plugin

object DefaultHolder3 : WorkConstraint()
