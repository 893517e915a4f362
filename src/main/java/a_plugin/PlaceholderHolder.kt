/*
 * Class whose private constructor blocks creating instances from outside.
 */
package a_plugin

class PlaceholderHolder private constructor()
