/*
 * Groups the content, locale and market-code repositories into one value.
 */
package a_plugin

class RepositoryBundle(
    @JvmField val repository: ContentRepository,
    @JvmField val localeRepository: LocaleRepository,
    @JvmField val marketCodeRepository: MarketCodeRepository,
)
