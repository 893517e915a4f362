/*
 * Function object that compares a field's text with a sequence by character content.
 */
package a_plugin

object ContentEqualsReference : (TextFieldCharSequence, CharSequence) -> Boolean {
    override fun invoke(p1: TextFieldCharSequence, p2: CharSequence) = p1.text.contentEquals(p2)
}
