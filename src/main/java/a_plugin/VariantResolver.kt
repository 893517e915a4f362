/*
 * Builds the serving-size variant state for a recipe. resolve casts its input to DomainModel and
 * passes it to buildItems. buildItems picks the raw list by subscription level, drops big-bowl
 * entries unless includeUnavailable is set, and decides whether big-bowl info may be shown.
 */
package a_plugin

class VariantResolver : DomainMapper {

    class DomainModel(

        val domainVariants: List<RecipeVariant>,
        val recipeId: String,
        val unit: Duration2?,
        val recipeDefaultUnitNotation: String,
        val allowEmptyEntry: Boolean,
        val subscriptionLevel: SubscriptionLevel,
        val includeUnavailable: Boolean

    )

    /**
     * Any input that is not a DomainModel throws ClassCastException here.
     */
    override fun resolve(data: ShoppingListViewModelInput): Any = buildItems(data as DomainModel)


    companion object {
        @JvmStatic
        fun buildItems(domainModel: DomainModel) = with(domainModel) {

            val subscriptionLevel = subscriptionLevel
            val includeUnavailable = includeUnavailable
            val allowEmptyEntry = allowEmptyEntry
            val domainVariants = domainVariants

            // NEVER gives no variants. EXPIRED and ACTIVE build lists in which a blank entry, made
            // of empty strings, serves as a placeholder.
            val availableVariants: List<ServingSizeVariantViewModel> = when (subscriptionLevel) {
                SubscriptionLevel.NEVER -> {
                    emptyList()
                }
                SubscriptionLevel.EXPIRED -> {
                    buildList {
                        add(
                            ServingSizeVariantViewModel(
                                recipeId = recipeId,
                                label = unit.portionCount().toString(),
                                isDefaultPortionSize = true,
                                notation = recipeDefaultUnitNotation,
                                isXPressBowl = false
                            )
                        )
                        // The placeholder is added when real variants exist or empty entries are
                        // allowed. With no variants and allowEmptyEntry false, EXPIRED yields only
                        // the default entry.
                        if (domainVariants.isNotEmpty() || allowEmptyEntry) {
                            add(ServingSizeVariantViewModel("", "", false, "", false))
                        }
                    }
                }
                SubscriptionLevel.ACTIVE -> {
                    // Variants are ordered by VariantComparator. A variant is the default when its
                    // recipeId equals the domain's, and it is a big bowl when any type equals
                    // "big-bowl" ignoring case, for example "Big-Bowl".
                    val existant = domainVariants.sortedWith(VariantComparator()).map { variant ->
                        ServingSizeVariantViewModel(
                            recipeId = variant.recipeId,
                            label = variant.quantity.toInt().toString(),
                            isDefaultPortionSize = variant.recipeId == recipeId,
                            notation = variant.notation,
                            isXPressBowl = variant.types.any { it.equals("big-bowl", ignoreCase = true) }
                        )
                    }
                    buildList {
                        // With no variants, this falls back to the single default entry built from
                        // unit and the recipe's default notation.
                        if (existant.isEmpty()) {
                            add(
                                ServingSizeVariantViewModel(
                                    recipeId = recipeId,
                                    label = unit.portionCount().toString(),
                                    isDefaultPortionSize = true,
                                    notation = recipeDefaultUnitNotation,
                                    isXPressBowl = false
                                )
                            )
                        } else {
                            addAll(existant)
                        }
                        if (allowEmptyEntry) {
                            add(ServingSizeVariantViewModel("", "", false, "", false))
                        }
                    }
                }
            }

            val visibleVariants = if (includeUnavailable) {
                availableVariants
            } else {
                // The placeholder has isXPressBowl false, so it survives this filter.
                availableVariants.filterNot { it.isXPressBowl }
            }
            // Placeholders have an empty recipeId and are excluded before checking which kinds are
            // present.
            val displayed = visibleVariants.filter { it.recipeId.isNotEmpty() }
            val hasBigBowl = displayed.any { it.isXPressBowl }
            val hasStandard = displayed.any { !it.isXPressBowl }

            // variants keeps any placeholder. The flag is true only when unavailable entries are
            // included and both a big bowl and a standard variant are displayed. For example, a
            // standard and a big-bowl variant give true, while a big bowl alone gives false.
            ServingSizeVariantsState(
                variants = visibleVariants,
                canDisplayBigBowlInfo = includeUnavailable && hasBigBowl && hasStandard,
            )
        }
    }
}
