/*
 * Declares Placeholder2, a class with no properties, methods or body.
 */
package a_plugin

class Placeholder2
