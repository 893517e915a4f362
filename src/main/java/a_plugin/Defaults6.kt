/*
 * A class whose private constructor blocks construction from outside the class.
 */
package a_plugin

class Defaults6 private constructor()
