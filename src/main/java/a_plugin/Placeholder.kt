/*
 * Has only a private constructor, so outside code cannot create instances.
 */
package a_plugin

class Placeholder private constructor()
