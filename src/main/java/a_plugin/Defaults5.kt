/*
 * Empty class with no members, state or behavior declared here.
 */
package a_plugin

class Defaults5
