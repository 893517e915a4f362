/*
 * Declares the class StaticHolder, which has no members.
 */
package a_plugin

class StaticHolder
