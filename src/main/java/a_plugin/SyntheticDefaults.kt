/*
 * Holds no members, and its private constructor blocks outside instantiation.
 */
package a_plugin

class SyntheticDefaults private constructor()
