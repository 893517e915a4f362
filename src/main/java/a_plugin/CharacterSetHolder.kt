/*
 * Supplies a character list made of the base, range and extra characters joined in that order,
 * with duplicates kept, and a fixed symbol code.
 */
package a_plugin

class CharacterSetHolder : CharacterSet() {
    override val charSet: List<Char>
    override val symbolCode: Int = DEFAULT_INDEX

    init {
        this.charSet = CharacterSet.baseChars + CharacterSet.charRange + CharacterSet.extraChars
    }

    companion object {
        private const val DEFAULT_INDEX: Int = 43
    }
}
