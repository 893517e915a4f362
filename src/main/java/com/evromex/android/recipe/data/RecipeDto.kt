/*
 * Holds one recipe decoded from JSON by Moshi, with each property bound to a JSON key through
 * @Json, so the Kotlin name can differ from the key, as with variantCluster read from "cluster".
 * Nested objects and lists are decoded into the other Dto types that the fields name.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class RecipeDto(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "times") val times: List<TimeDto>,
    @Json(name = "servingSize") val servingSize: ServingSizeDto,
    @Json(name = "cluster") val variantCluster: VariantClusterDto?,
    @Json(name = "recipeUtensils") val recipeUtensils: List<RecipeUtensilsDto>,
    @Json(name = "difficulty") val difficulty: String,
    @Json(name = "nutritionGroups") val nutritionGroups: List<NutritionGroupDto>,
    @Json(name = "recipeIngredientGroups") val recipeIngredientGroups: List<RecipeIngredientGroupDto>,
    @Json(name = "recipeStepGroups") val recipeStepGroups: List<RecipeStepGroupDto>,
    @Json(name = "descriptiveAssets") val descriptiveAssets: List<DescriptiveAssetsDto>,
    @Json(name = "additionalInformation") val additionalInformation: List<AdditionalInformationDto>?,
    @Json(name = "thermomixVersions") val thermomixVersions: List<String>,
    @Json(name = "tags") val tags: List<TagDto>,
    @Json(name = "language") val language: String?,
    @Json(name = "locale") val locale: String?,
    @Json(name = "categories") val categories: List<CategoryDto>,
    @Json(name = "inCollections") val inCollections: List<InCollectionsDto>?,
    @Json(name = "additionalDevices") val additionalDevices: List<String>?,
    @Json(name = "optionalDevices") val optionalDevices: List<String>?,
    @Json(name = "markets") val markets: List<String>?,
    @Json(name = "targetCountries") val targetCountries: List<String>?,
    @Json(name = "ingredients") val ingredients: List<IngredientDto>?,
    @Json(name = "carouselAssets") val carouselAssets: List<DescriptiveAssetsDto>?,
    @Json(name = "devicesAndAccessories") val devicesAndAccessories: List<DevicesAndAccessoriesDto>?,
    @Json(name = "deviceAgnosticPreparationTexts") val deviceAgnosticPreparationTexts: List<DeviceAgnosticPreparationTextDto>?,
)
