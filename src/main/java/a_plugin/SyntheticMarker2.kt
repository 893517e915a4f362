/*
 * Declares a member-less class whose only constructor is private, so no code outside it can create
 * an instance.
 */
package a_plugin

public class SyntheticMarker2 private constructor()
