/*
 * Declares a class whose private constructor keeps outside code from creating instances.
 */
package a_plugin

class Defaults private constructor()
