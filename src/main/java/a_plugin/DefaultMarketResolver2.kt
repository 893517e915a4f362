/*
 * Groups a market loader, a fallback market string and a name provider, with no logic of its own.
 */
package a_plugin

public class DefaultMarketResolver2(
    public val loadDefaultMarketUseCase: MarketLoader,
    public val fallbackMarket: String,
    public val loadLocaleUseCase: RepositoryNameProvider,
)
