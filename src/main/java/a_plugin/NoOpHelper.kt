/*
 * Declares a memberless class that holds no state or logic.
 */
package a_plugin

class NoOpHelper
