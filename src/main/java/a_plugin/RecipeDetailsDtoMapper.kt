/*
 * Turns a recipe DTO from the data layer into the RecipeDetails domain model. map is the instance
 * entry point and only forwards to mapRecipe. mapRecipe builds the whole object in one pass,
 * calling mapIngredient for every ingredient and mapQuantity for every time, serving size and
 * ingredient amount. The functions keep no state between calls, so each call depends only on the
 * DTO passed in. A recipe that lacks a required time entry makes the mapping throw instead of
 * producing a partial result.
 */
package a_plugin

import com.evromex.android.recipe.data.QuantityDto
import com.evromex.android.recipe.data.RecipeDto
import com.evromex.android.recipe.data.RecipeIngredientDto

/**
 * Maps a RecipeDto into RecipeDetails. Missing optional lists become empty lists, and missing
 * strings become "".
 */
class RecipeDetailsDtoMapper : Mapper<RecipeDto, RecipeDetails> {

    companion object {
        const val INITIAL_STATE = 0

        /**
         * The two time lookups run before anything else, so a recipe without an activeTime or
         * totalTime entry throws before any list is mapped.
         */
        @JvmStatic
        fun mapRecipe(dataModel: RecipeDto): RecipeDetails {

            // first() throws if no entry has this type, so a recipe without an activeTime or
            // totalTime entry fails to map.
            val activeTime = dataModel.times.first { it.type == "activeTime" }
            // Types are matched by exact string. If several entries share a type, first() takes
            // the earliest one.
            val totalTime = dataModel.times.first { it.type == "totalTime" }

            // The ingredient-to-category map is built once per recipe and shared by every group.
            // Example: ingredients [{id "a", shoppingCategoryRef "dairy"}] give localId "a" the
            // category "dairy" and localId "b" the category "". Group and ingredient order follow
            // the DTO.
            val arrangedRecipeIngredientGroups = dataModel.recipeIngredientGroups.let {
                // Maps ingredient id to shopping category. A null id becomes the "" key, and a
                // duplicate id keeps the last entry.
                val ingredientMap = dataModel.ingredients
                    ?.associate { (it.id ?: "") to (it.shoppingCategoryRef ?: "") }
                    ?: emptyMap()

                // Ingredients whose localId has no match in ingredientMap get "" as their shopping
                // category.
                it.map { ringredients ->
                    RecipeIngredientGroup2(
                        ringredients.title,
                        ringredients.recipeIngredients.map { dto ->
                            mapIngredient(
                                dto,
                                ingredientMap[dto.localId] ?: ""
                            )
                        },
                    )
                }
            }

            // The arguments are positional, so their order must match the RecipeDetails
            // constructor. Swapping two arguments of the same type, such as markets and
            // targetCountries, would still compile but would fill the wrong fields. The title
            // image is the landscape of the first descriptive asset, or null when there is none. A
            // missing carouselAssets list stays null here rather than becoming empty.
            return RecipeDetails(
                dataModel.id,
                dataModel.title,
                dataModel.descriptiveAssets.firstOrNull()?.landscape,
                dataModel.carouselAssets?.map { it.landscape },
                Stats(
                    TimeEntry(activeTime.type, mapQuantity(activeTime.quantity), activeTime.comment),
                    TimeEntry(totalTime.type, mapQuantity(totalTime.quantity), totalTime.comment),
                    ServingSize2(
                        mapQuantity(dataModel.servingSize.quantity),
                        dataModel.servingSize.unitNotation,
                        dataModel.servingSize.comment
                    ),
                    dataModel.difficulty
                ),
                dataModel.variantCluster?.let { RecipeCluster(it.uid, it.mainRecipeId) },
                dataModel.recipeUtensils.map { RecipeUtensils(it.utensilRef, it.utensilNotation) },
                // retrieve recipe nutritions
                if (dataModel.nutritionGroups.isEmpty()) emptyList() else {
                    // Only the first nutrition group is used. Any further groups are ignored.
                    val params = dataModel.nutritionGroups[0].recipeNutritions
                    // Example: a first group with two recipeNutritions entries, one of which has
                    // an empty nutritions list, yields a single RecipeNutrition. Its map is keyed
                    // by each nutrition's type.
                    if (params.isEmpty()) emptyList() else {
                        // Entries with no nutritions are dropped. Within an entry, a repeated
                        // nutrition type keeps the last value.
                        params.filter { it.nutritions.isNotEmpty() }.map { rec ->
                            RecipeNutrition(
                                rec.quantity,
                                rec.unitNotation,
                                rec.nutritions.associate { nut ->
                                    nut.type to Nutrition(nut.number, nut.type, nut.unitType)
                                }
                            )
                        }
                    }
                },
                arrangedRecipeIngredientGroups,
                dataModel.recipeStepGroups.map {
                    // Step groups and their steps keep the DTO order. Only the step text is passed
                    // through toNoBreakText; the step title is copied unchanged.
                    RecipeStepGroup(
                        it.title,
                        it.recipeSteps.map { dto ->
                            RecipeStep(dto.title, dto.formattedText.toNoBreakText())
                        }
                    )
                },
                dataModel.additionalInformation
                    .orEmpty()
                    .asSequence()
                    .map { it.content.orEmpty().replace("<br>", "", ignoreCase = true) }
                    .filter(String::isNotEmpty)
                    .map(String::trim)
                    .map(::RecipeHint)
                    .toList(),
                dataModel.tags
                    .filter { !it.id.isNullOrEmpty() && !it.name.isNullOrEmpty() }
                    .map { RecipeTag(it.id!!, it.name!!) },
                dataModel.language ?: "",
                dataModel.locale ?: "",
                dataModel.categories
                    ?.filter { !it.id.isNullOrEmpty() }
                    ?.map { cat ->
                        Category(
                            cat.id!!,
                            cat.title ?: "",
                            cat.subtitle ?: "",
                            cat.colorCode ?: "",
                            cat.defaultTitle ?: "",
                            cat.defaultSubTitle ?: ""
                        )
                    }
                    ?: emptyList(),
                dataModel.inCollections
                    ?.filter { !it.id.isNullOrEmpty() }
                    ?.map { col ->
                        CollectionSummary(
                            col.id!!,
                            col.title ?: "",
                            col.recipesCount?.value ?: 0,
                            col.market ?: "",
                            col.descriptiveAssets?.firstOrNull()?.square,
                        )
                    }
                    ?: emptyList(),
                dataModel.optionalDevices?.mapNotNull { DeviceRegistry.fromCode(it) } ?: emptyList(),
                dataModel.markets ?: emptyList(),
                dataModel.targetCountries ?: emptyList(),
                dataModel.devicesAndAccessories
                    ?.filter { !it.id.isNullOrEmpty() }
                    ?.map { dvacc ->
                        DevicesAndAccessories(
                            dvacc.id!!,
                            dvacc.name ?: "",
                            dvacc.iconUrl ?: "",
                            dvacc.notation ?: "",
                            dvacc.optional,
                            dvacc.type ?: ""
                        )
                    }
                    ?: emptyList(),
                dataModel.deviceAgnosticPreparationTexts
                    ?.map { prep ->
                        PreparationText(prep.text, ValueLookup.fromCode(prep.type))
                    }
                    ?: emptyList(),
            )
        }

        /**
         * Both candidates are built on every call, and isValid is checked in list order. Example:
         * if the range built from from and to is not valid but the value is, a QuantityValue is
         * returned.
         */
        @JvmStatic
        fun mapQuantity(dto: QuantityDto): RecipeQuantity? {
            val from = dto.from
            val to = dto.to
            val value = dto.value
            // Order matters: a valid range wins over an exact value. Returns null if neither is
            // valid.
            return listOf(
                QuantityRange(from, to),
                QuantityValue(value),
            ).firstOrNull { it.isValid }
        }

        /**
         * An alternative ingredient is mapped recursively and inherits the parent's shopping
         * category. Nesting depth follows the DTO.
         */
        @JvmStatic
        fun mapIngredient(dto: RecipeIngredientDto, ingShopCat: String): RecipeIngredient = RecipeIngredient(
            dto.ingredientIcon,
            dto.ingredientNotation,
            dto.ingredientRef,
            dto.preparation,
            mapQuantity(dto.quantity),
            dto.unitNotation,
            dto.optional,
            dto.localId,
            dto.recipeAlternativeIngredient?.let({ alternative -> mapIngredient(alternative, ingShopCat)}),
            ingShopCat
        )
    }


    /**
     * Because this only forwards to mapRecipe, mapping through the Mapper interface gives the same
     * result, and throws the same exceptions, as calling the static function directly.
     */
    override fun map(input: RecipeDto): RecipeDetails {
        return mapRecipe(input)
    }



}
