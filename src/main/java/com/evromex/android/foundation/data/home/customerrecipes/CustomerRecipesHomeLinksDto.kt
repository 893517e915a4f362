/*
 * Holds the twelve optional links of a customer-recipes home response, each read from the JSON key
 * in its @Json annotation and decoded as a LinkDto. A key missing from the payload leaves its
 * property null, and the adapter beside this class maps the same keys in the same order.
 */
package com.evromex.android.foundation.data.home.customerrecipes

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

import io.realm.internal.Keep

/**
 * Every property is nullable with no default, so a missing link is never an error; the keys keep
 * the "customer-recipes:" prefix that the property names drop.
 */
@Keep
@JsonClass(generateAdapter = true)
data class CustomerRecipesHomeLinksDto(
    @field:Json(name = "self")
    val self: LinkDto?,
    @field:Json(name = "customer-recipes:recipes-list")
    val recipesList: LinkDto?,
    @field:Json(name = "customer-recipes:recipe-create")
    val recipeCreate: LinkDto?,
    @field:Json(name = "customer-recipes:recipe-details")
    val details: LinkDto?,
    @field:Json(name = "customer-recipes:edit-page")
    val editPage: LinkDto?,
    @field:Json(name = "customer-recipes:image-signature")
    val imageSignature: LinkDto?,
    @field:Json(name = "customer-recipes:add-to-evromex")
    val addToEvromex: LinkDto?,
    @field:Json(name = "customer-recipes:config")
    val config: LinkDto?,
    @field:Json(name = "customer-recipes:import-options")
    val importOptions: LinkDto?,
    @field:Json(name = "customer-recipes:scale-recipe-page")
    val scaleRecipePage: LinkDto?,
    @field:Json(name = "customer-recipes:mobile-report-recipe")
    val reportRecipe: LinkDto?,
    @field:Json(name = "customer-recipes:mobile-share-recipe")
    val shareRecipe: LinkDto?,
) : ScsDto()
