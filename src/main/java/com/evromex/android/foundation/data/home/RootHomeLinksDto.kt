/*
 * Maps the JSON object of root home links into one Kotlin value that Moshi can parse. Each
 * property is filled from the key in its Json annotation, not from the property name, so northfork
 * reads "tmde2:north-fork" and recipeRating reads "tmde2:rating". Every link is nullable, so a key
 * that is absent from the payload becomes null instead of failing the parse.
 */
package com.evromex.android.foundation.data.home

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

import com.garrorio.datacomponents.android.network.home.LinkDto

/**
 * Moshi builds this class's adapter at compile time, and Keep stops shrinking from removing the
 * class or renaming its members. A Kotlin property can be renamed without changing parsing, but
 * editing a Json name changes which key is read.
 */
@JsonClass(generateAdapter = true)
@Keep
data class RootHomeLinksDto(
    @Json(name = "self") val self: LinkDto?,
    @Json(name = "tmde2:search") val search: LinkDto?,
    @Json(name = "tmde2:recipe-details") val recipeDetails: LinkDto?,
    @Json(name = "tmde2:organize") val organize: LinkDto?,
    @Json(name = "tmde2:planning") val planning: LinkDto?,
    @Json(name = "tmde2:foundation") val foundation: LinkDto?,
    @Json(name = "tmde2:foundation-tutorials") val foundationTutorials: LinkDto?,
    @Json(name = "tmde2:profile") val profile: LinkDto?,
    @Json(name = "tmde2:ownership") val ownership: LinkDto?,
    @Json(name = "tmde2:commerce") val commerce: LinkDto?,
    @Json(name = "tmde2:community-integration") val communityIntegration: LinkDto?,
    @Json(name = "tmde2:auth") val auth: LinkDto?,
    @Json(name = "tmde2:pantry") val pantry: LinkDto?,
    @Json(name = "tmde2:north-fork") val northfork: LinkDto?,
    @Json(name = "tmde2:collections") val collections: LinkDto?,
    @Json(name = "tmde2:rating") val recipeRating: LinkDto?,
    @Json(name = "tmde2:recommender") val recommender: LinkDto?,
    @Json(name = "tmde2:community-profile") val communityProfile: LinkDto?,
    @Json(name = "tmde2:mobile-config") val mobileConfig: LinkDto?,
    @Json(name = "tmde2:customer-recipes") val customerRecipes: LinkDto?,
    @Json(name = "tmde2:evromex-served") val evromexServed: LinkDto?,
    @Json(name = "tmde2:mobile-notification") val notificationCenter: LinkDto?,
    @Json(name = "tmde2:rmi-config") val rmiConfig: LinkDto?,
    @Json(name = "tmde2:recipe-notes") val recipeNotes: LinkDto?,
    @Json(name = "tmde2:mobile-purchases") val mobilePurchases: LinkDto?,
    @Json(name = "tmde2:copilot") val copilot: LinkDto?,
    @Json(name = "tmde2:campaign-distribution-service") val campaignDistributionService: LinkDto?,
    @Json(name = "tmde2:customer-devices") val customerDevices: LinkDto?
)
