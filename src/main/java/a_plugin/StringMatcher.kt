/*
 * Maps an input string according to kind. Kinds 0 to 2 return whether it equals the demo,
 * integration or production base URL. Any other kind formats it with the market country code.
 */
package a_plugin

class StringMatcher(val source: ServerUrlProvider, val kind: Int) : ValueMapper {
    override fun apply(input: Any?): Any? {
        when (kind) {
            0 -> {
                val it = input as String?
                return it == source.baseUrlDemo
            }
            1 -> {
                val it = input as String?
                return it == source.baseUrlIntegration
            }
            2 -> {
                val it = input as String?
                return it == source.baseUrlProd
            }
            else -> {
                // This branch casts to a non-null String, so a null input throws here.
                val it = input as String
                val formatted = HashUtils.format(arrayOf<Any?>((source.marketCountryRepository as MarketCountryRepository).getMarketCountryCode()), 1, it, "format(...)")
                return formatted
            }
        }
    }
}
