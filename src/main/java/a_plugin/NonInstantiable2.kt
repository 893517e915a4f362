/*
 * Class that cannot be created from outside: its only constructor is private and it has no
 * members.
 */
package a_plugin

class NonInstantiable2 private constructor()
