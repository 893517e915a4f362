/*
 * Abstract font that holds a loading strategy, a typeface loader and variation settings, and
 * returns the strategy it was given from getLoadingStrategy.
 */
package a_plugin

abstract class AndroidFont(
    private val loadingStrategy: FontLoadingStrategy,
    val typefaceLoader: TypefaceLoader,
    val variationSettings: UniqueKeyList
) : Font {
    @Deprecated(
        message = "Replaced with fontVariation constructor",
        replaceWith = ReplaceWith("AndroidFont(loadingStrategy, typefaceLoader, FontVariation.Settings())")
    )
    /**
     * Two-argument form that fills variationSettings with a UniqueKeyList from its no-argument
     * constructor.
     */
    constructor(
        loadingStrategy: FontLoadingStrategy,
        typefaceLoader: TypefaceLoader,
    ) : this(loadingStrategy, typefaceLoader, UniqueKeyList())

    override fun getLoadingStrategy(): FontLoadingStrategy {
        return loadingStrategy
    }

}
