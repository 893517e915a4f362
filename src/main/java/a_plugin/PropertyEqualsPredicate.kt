/*
 * Passes an input when getter's value for it equals expected under ==, so null matches null.
 */
package a_plugin

internal class PropertyEqualsPredicate(private val expected: Any?, private val getter: Function1<Any?, Any?>) : Predicate {
    override fun test(t: Any?): Boolean {
        return this.getter.invoke(t) == this.expected
    }
}
