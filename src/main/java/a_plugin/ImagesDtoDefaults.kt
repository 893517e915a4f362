/*
 * Declares an empty class with no members, state or behaviour.
 */
package a_plugin

class ImagesDtoDefaults
