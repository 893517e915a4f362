/*
 * A CharacterSet that uses the shared default elements and reports a width of 16.
 */
package a_plugin

class LoginHandlerRegistry : CharacterSet() {
    override fun elements(): List<*> = CharacterSet.defaultElements

    override fun width(): Int = 0x10

    companion object
}
