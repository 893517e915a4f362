/*
 * Holds a single BannerRepository in a read-only property.
 */
package a_plugin

class `BannerRepositoryHolder`(val bannerRepository: BannerRepository)
