/*
 * Has no members and cannot be constructed from outside the class.
 */
package a_plugin

class UtilityHolder5 private constructor()
