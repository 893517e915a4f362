/*
 * Pairs an integer code with a function that produces the message text.
 */
package a_plugin

class ErrorMessage(val code: Int, val message: () -> String)
