/*
 * Unpacks a Pair of a list and a language code string and returns
 * ConfigClient.evaluateLanguageToggle for owner. Every kind value, including ones outside 0 to 2,
 * takes the same path and gives the same result.
 */
package a_plugin

public class CollectionPairMapper(
    @JvmField val owner: ConfigClient,
    @JvmField val kind: Int
) : MapFunction<Any?, Any?> {

    override fun apply(value: Any?): Any? {
        when (kind) {
            0 -> {
                // The Pair's element types are unchecked at runtime; a value that is not a Pair
                // throws ClassCastException.
                val (list, leftToRightLanguageCodes) = value as Pair<List<Any?>, String>
                return ConfigClient.evaluateLanguageToggle(owner, list, leftToRightLanguageCodes)
            }
            1 -> {
                val (list, leftToRightLanguageCodes) = value as Pair<List<Any?>, String>
                return ConfigClient.evaluateLanguageToggle(owner, list, leftToRightLanguageCodes)
            }
            2 -> {
                val (list, leftToRightLanguageCodes) = value as Pair<List<Any?>, String>
                return ConfigClient.evaluateLanguageToggle(owner, list, leftToRightLanguageCodes)
            }
            else -> {
                val (list, leftToRightLanguageCodes) = value as Pair<List<Any?>, String>
                return ConfigClient.evaluateLanguageToggle(owner, list, leftToRightLanguageCodes)
            }
        }
    }

}
