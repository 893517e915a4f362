/*
 * An mx5 singleton whose a(className) override ignores its argument and does nothing.
 */
package a_plugin

object NoOpLogger3 : mx5() {
    override fun a(className: String) {
        // no-op
    }
}
