/*
 * Declares a class that no code can instantiate, because its only constructor is private and it
 * has no body.
 */
package a_plugin

class ConstructorMarkerHolder2 private constructor()
