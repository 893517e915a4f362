/*
 * Holds a home loader and a market country repository as an ApiService.
 */
package a_plugin

class HomeMarketRepositoryImpl(
    @JvmField val homeRepository: ScsHomeLoader,
    @JvmField val marketCountryRepository: MarketCountryRepository
) : ApiService
