/*
 * Keeps two locale repositories, a fallback market name and a default-market use case as private
 * constructor state.
 */
package a_plugin

internal class DefaultMarketResolver(
    private val localeRepository: LocaleRepository,
    private val keyValueRepository: LocaleKeyValueRepository,
    private val fallbackMarket: String,
    private val loadDefaultMarketUseCase: LoadDefaultMarketUseCase,
)
