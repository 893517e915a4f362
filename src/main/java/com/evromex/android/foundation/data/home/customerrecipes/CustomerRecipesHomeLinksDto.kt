package com.evromex.android.foundation.data.home.customerrecipes

import a_plugin.Json2
import a_plugin.JsonClass

import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

import io.realm.internal.Keep

/**
 * Every link is nullable and has no default, so a response that lacks any of these keys still
 * parses and leaves that link null. Callers must check each link before following it, including
 * self.
 */
@Keep
@JsonClass(generateAdapter = true)
data class CustomerRecipesHomeLinksDto(
    @field:Json2(name = "self")
    val self: LinkDto?,
    @field:Json2(name = "customer-recipes:recipes-list")
    val recipesList: LinkDto?,
    @field:Json2(name = "customer-recipes:recipe-create")
    val recipeCreate: LinkDto?,
    @field:Json2(name = "customer-recipes:recipe-details")
    val details: LinkDto?,
    @field:Json2(name = "customer-recipes:edit-page")
    val editPage: LinkDto?,
    @field:Json2(name = "customer-recipes:image-signature")
    val imageSignature: LinkDto?,
    @field:Json2(name = "customer-recipes:add-to-evromex")
    val addToEvromex: LinkDto?,
    @field:Json2(name = "customer-recipes:config")
    val config: LinkDto?,
    @field:Json2(name = "customer-recipes:import-options")
    val importOptions: LinkDto?,
    @field:Json2(name = "customer-recipes:scale-recipe-page")
    val scaleRecipePage: LinkDto?,
    @field:Json2(name = "customer-recipes:mobile-report-recipe")
    val reportRecipe: LinkDto?,
    @field:Json2(name = "customer-recipes:mobile-share-recipe")
    val shareRecipe: LinkDto?,
) : ScsDto()
