/*
 * Wraps one string value; equality is by reference only.
 */
package a_plugin

class CustomerRecipeSource(val customerRecipeSourceValue: String)
