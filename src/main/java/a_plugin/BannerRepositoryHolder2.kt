/*
 * Holds one BannerRepository, exposed read-only through the bannerRepository property.
 */
package a_plugin

class BannerRepositoryHolder2(
    val bannerRepository: BannerRepository
)
