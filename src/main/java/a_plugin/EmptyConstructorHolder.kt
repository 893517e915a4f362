/*
 * Declares an empty public class whose private constructor blocks outside instantiation.
 */
package a_plugin

public class EmptyConstructorHolder private constructor()
